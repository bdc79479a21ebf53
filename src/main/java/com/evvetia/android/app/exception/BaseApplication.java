/*
 * Application subclass that installs the CrashHandler singleton as the default uncaught-exception
 * handler at start-up. It also holds two in-memory flags that other components read and set; they
 * start false and are not persisted.
 */
package com.evvetia.android.app.exception;

import android.app.Application;

/**
 * 用CrashHandler来打印程序异常信息
 *
 */
public class BaseApplication extends Application{
	private boolean isHaveDevice;
	private boolean isFirstInApp;
	@Override
	public void onCreate() {
		super.onCreate();
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(getApplicationContext());
	}
	public boolean isHaveDevice() {
		return isHaveDevice;
	}
	public void setHaveDevice(boolean isHaveDevice) {
		this.isHaveDevice = isHaveDevice;
	}
	public boolean isFirstInApp() {
		return isFirstInApp;
	}
	public void setFirstInApp(boolean isFirstInApp) {
		this.isFirstInApp = isFirstInApp;
	}
}
