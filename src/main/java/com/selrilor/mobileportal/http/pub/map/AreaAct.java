/*
 * Adds nothing to Area; it is a separate type so the business context is held and passed apart
 * from input, user and environment data.
 */
package com.selrilor.mobileportal.http.pub.map;

/**
 * 业务区，保存整个Session生命周期中所有的业务上下文信息
 * 编程过程根据需要，往里面添加不同的方法，例如获取特定的缓存记录，判断缓存是否符合要求等等
 * 1.获取业务参数，但是不进行处理，可以减少对业务数据的拷贝次数
 * 2.在单一的业务Process中，将同时拥有业务输入与服务器端返回的数据，针对这些数据的操作均可以使用AreaAct特定操作方法
 * 3.业务操作，可以将临时业务数据先填入AreaAct，然后根据AreaAct的当前内容执行不同的流程
 * 4.页面注入，和业务参数缓存一样，可以等所有的数据均缓存成功之后，再一次性注入UI界面
 * 5.不同的Process之间可以用AreaAct交互业务上下文
 */

public class AreaAct extends Area
{
	private static final long serialVersionUID = 1130274766833937162L;
	
}
