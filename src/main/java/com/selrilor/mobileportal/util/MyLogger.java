package com.selrilor.mobileportal.util;

import android.util.Log;

/**
 * The plug-in's log, written under one tag.
 */
public class MyLogger {
	private static final String TAG = "EvvetiaPlugin";
	private static final MyLogger logger = new MyLogger();

	public static MyLogger aLog() {
		return logger;
	}

	public void i(Object msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public void e(Object msg) {
		if (msg instanceof Throwable) {
			Log.e(TAG, ((Throwable) msg).getMessage(), (Throwable) msg);
		} else {
			Log.e(TAG, String.valueOf(msg));
		}
	}

	public void w(String msg) {
		Log.w(TAG, msg);
	}
}
