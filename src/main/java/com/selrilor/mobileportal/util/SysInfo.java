package com.selrilor.mobileportal.util;

import android.content.Context;
import android.os.Build;

/**
 * Facts about the device.
 */
public class SysInfo {
	public static int getSDK() {
		return Build.VERSION.SDK_INT;
	}

	/** The screen width in pixels. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
