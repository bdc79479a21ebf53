/*
 * Extends Area with a login flag, false until set, and a list of permitted trade ids.
 */
package com.selrilor.mobileportal.http.pub.map;

import java.util.Vector;

/**
 * 用户区，保存整个Session生命周期中所有的用户相关信息，特别是用户登录拥有的权限和用户的ID等等
 * 编程过程根据需要，往里面添加不同的方法，例如获取特定的缓存记录，判断缓存是否符合要求等等
 */
public class AreaUser extends Area
{
	private static final long serialVersionUID = -4718451032784600187L;
	
	boolean login = false;
	Vector<String> power = new Vector<String>();
	
	/**
	 * Duplicates are kept, but hasPower does a linear equals search, so adding an id twice changes
	 * nothing for checks.
	 */
	public void addPower(String tradeId){
		this.power.add(tradeId);
	}
	
	public boolean hasPower(String tradeId){
		return this.power.contains(tradeId);
	}

	public boolean isLogin() {
		return login;
	}

	public void setLogin(boolean login) {
		this.login = login;
	}

}
