/*
 * Reads the result returned from UnionPay payment and shows it against the most recent context
 * given to getInstance. A null Intent or a non-success result produces a notice dialog, and
 * "success" launches the success screen.
 */
package com.evvetia.android.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.util.ToastShow;
import com.evvetia.android.app.R;
import com.evvetia.android.app.commondialog.BaseHelper;

public class UnionPayResult {
	public static Context mContext;
	public static UnionPayResult mUnionPayResult;
	
	/**
	 * There is one shared instance, but each call replaces the static context, so the dialogs use
	 * the latest caller, which must be an Activity.
	 */
	public static UnionPayResult getInstance(Context ctx){
		mContext = ctx;
		if(mUnionPayResult==null){
			mUnionPayResult = new UnionPayResult();
		}
		return mUnionPayResult;
	}
	public void checkUPayResult(Intent data){
		if (data == null) {
			BaseHelper.showDialog((Activity)mContext,  mContext.getResources().getString(R.string.pay_notice), "银联支付异常", R.drawable.info);
		} else {
			/*************************************************
			 * 支付结果通知 
			 ************************************************/
			String msg = "";
			/*
			 * 支付控件返回字符串:success、fail、cancel
			 * 分别代表支付成功，支付失败，支付取消
			 */
			String str = data.getExtras().getString("pay_result");
			// Matching is case-insensitive. Any value other than success, fail or cancel shows the
			// dialog with an empty message.
			if (str.equalsIgnoreCase("success")) {
				ToastShow.showToast(mContext, "支付成功");
				// The success screen is launched by class name with successed_FLAG set to 2.
				Act.lauchIntent(mContext, 
						"com.evvetia.android.app.success.SuccessedAct", 
						"successed_FLAG", 
						2);
			} else {
				if (str.equalsIgnoreCase("fail")) {
					msg = "支付失败，您可以重试操作或者使用银盛钱包支付";
				} else if (str.equalsIgnoreCase("cancel")) {
					msg = "用户取消了支付";
				} 
				BaseHelper.showDialog((Activity)mContext, mContext.getResources().getString(R.string.pay_notice), msg, R.drawable.info);
			}

		}
	}
	
}
