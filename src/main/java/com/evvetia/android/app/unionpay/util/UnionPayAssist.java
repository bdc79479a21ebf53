/*
 * Keeps one lazily created instance that hands a transaction number to the UnionPay library, which
 * opens its payment activity over the caller's activity in the mode held in mMode.
 */
package com.evvetia.android.app.unionpay.util;

import android.app.Activity;
import android.content.Context;

import com.selrilor.mobileportal.util.MyLogger;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class UnionPayAssist {
	private static final int PLUGIN_NOT_INSTALLED = -1;
	private static final int PLUGIN_NEED_UPGRADE = 2;
	
	public static UnionPayAssist mUnionPayAssist;
	private String mMode = "00";
	
	/**
	 * 获取银联单例对象
	 */
	public static UnionPayAssist getInstance() {
		if (mUnionPayAssist == null) {
			mUnionPayAssist = new UnionPayAssist();
		}
		return mUnionPayAssist;
	}
	/**
	 * 调用银联
	 */
	public void startUnionPay(Context ctx, String tn) {
		MyLogger.aLog().i("send unionpay tn =" + tn + ",mMode=" + mMode);
		// The context must be an Activity, or this cast throws ClassCastException before the
		// library is reached.
		UPPayAssistEx.startPayByJAR(
				(Activity) ctx, PayActivity.class, null, null, tn, mMode);
	}
	
}
