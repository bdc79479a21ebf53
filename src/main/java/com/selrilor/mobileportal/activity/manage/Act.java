package com.selrilor.mobileportal.activity.manage;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the plug-in's screens.
 */
public class Act {
	public static void lauchIntent(Context context, Class<?> cls) {
		context.startActivity(new Intent(context, cls));
	}

	/** Opens the screen of that class name with one int extra. */
	public static void lauchIntent(Context context, String className, String key, int value) {
		Intent intent = new Intent();
		intent.setClassName(context, className);
		intent.putExtra(key, value);
		context.startActivity(intent);
	}
}
