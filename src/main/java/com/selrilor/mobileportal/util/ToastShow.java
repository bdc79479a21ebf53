package com.selrilor.mobileportal.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts for the payer.
 */
public class ToastShow {
	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
