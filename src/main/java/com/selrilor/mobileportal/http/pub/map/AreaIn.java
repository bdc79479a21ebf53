/*
 * An Area subclass with no added members; AreaContext creates a new one for each context.
 */
package com.selrilor.mobileportal.http.pub.map;

/**
 * 输入处理区，用于保存用户从终端所接受到的最新的业务参数
 * 编程过程根据需要，往里面添加不同的方法，例如获取特定的缓存记录，判断缓存是否符合要求等等
 */
public class AreaIn extends Area
{
	private static final long serialVersionUID = -2762255625067422923L;

}
