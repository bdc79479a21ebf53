/*
 * A plain Area subclass with no added members, kept as its own type for environment data.
 */
package com.selrilor.mobileportal.http.pub.map;

/**
 * 环境区，保存整个Session生命周期中所有的环境信息，比如系统的版本信息
 * 用于保存系统的一些相关信息，用来判断系统的状态
 * 编程过程根据需要，往里面添加不同的方法，例如获取特定的缓存记录，判断缓存是否符合要求等等
 */
public class AreaEnv extends Area
{
	private static final long serialVersionUID = 2260838346308417058L;
	
}
