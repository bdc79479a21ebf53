package com.selrilor.mobileportal.activity.manage;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The stack of the plug-in's open screens, so that they can be closed together.
 */
public class ActMgrs {
	private static final ActMgrs manager = new ActMgrs();
	private final Stack<Activity> activities = new Stack<Activity>();

	public static ActMgrs getActManager() {
		return manager;
	}

	public void pushActivity(Activity activity) {
		activities.remove(activity);
		activities.push(activity);
	}

	/** Closes the top screen. */
	public void popActivity() {
		if (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}

	/** Closes every screen. */
	public void popAllActivity() {
		while (!activities.isEmpty()) {
			activities.pop().finish();
		}
	}

	/** Closes every screen but the newest one of that class. */
	public void popAllActivityExceptOne(Class<?> cls) {
		Activity kept = null;
		while (!activities.isEmpty()) {
			Activity activity = activities.pop();
			if (kept == null && activity.getClass().equals(cls)) {
				kept = activity;
			} else {
				activity.finish();
			}
		}
		if (kept != null) {
			activities.push(kept);
		}
	}

	/** Leaves the plug-in: every screen closes and control goes back to the merchant's app. */
	public void AppExit(Context context) {
		popAllActivity();
	}
}
