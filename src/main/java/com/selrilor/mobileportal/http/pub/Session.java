/*
 * Keeps one shared session holding env, user and act areas, built when getSession first finds
 * none; double-checked locking on the volatile field keeps two threads from each building one.
 */
package com.selrilor.mobileportal.http.pub;

import com.selrilor.mobileportal.http.pub.map.AreaAct;
import com.selrilor.mobileportal.http.pub.map.AreaEnv;
import com.selrilor.mobileportal.http.pub.map.AreaUser;

public class Session {
	private AreaEnv env;
	private AreaUser user;
	private AreaAct act;

	private Session() {
		env = new AreaEnv();
		user = new AreaUser();
		act = new AreaAct();
	}

	public AreaEnv getEnv() {
		return env;
	}

	public AreaAct getAct() {
		return act;
	}

	public AreaUser getUser() {
		return user;
	}

	// 清除所有信息
	public void clearAll() {
		env.clear();
		user.clear();
		act.clear();
		env = null;
		user = null;
		act = null;
		// After this reset the next getSession builds fresh areas, while an old Session reference
		// returns null from its getters.
		session = null;
	}

	private volatile static Session session;

	public static Session getSession() {
		if (session == null) {
			synchronized (Session.class) {
				if (session == null) {
					session = new Session();
				}
			}
		}
		return session;
	}

}
