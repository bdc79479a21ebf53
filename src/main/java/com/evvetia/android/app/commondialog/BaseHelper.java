package com.evvetia.android.app.commondialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.RemoteException;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.base.MyIntentService;
import com.evvetia.android.app.unionpay.util.UnionPayAssist;

/**
 * The plug-in's message and confirmation dialogs.
 */
public class BaseHelper {
	/** A message with one button that closes it. */
	public static void showDialog(Activity context, String title, String message, int icon) {
		builder(context, title, message, icon).setPositiveButton("确定", null).show();
	}

	/** Asks whether to give up the payment: yes tells the merchant "cancel" and closes the plug-in. */
	public static void show2BtnDialog(final Activity context, String title, String message, int icon) {
		builder(context, title, message, icon).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					MyIntentService.mIRemoteServiceCallback.payEnd(true, "cancel");
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				ActMgrs.getActManager().AppExit(context);
			}
		}).setNegativeButton("取消", null).show();
	}

	/** Confirms the UnionPay payment of transaction number tn and opens the UnionPay control. */
	public static void show2BtnDialogUnionPay(final Activity context, String title, String message, int icon,
			final String tn) {
		builder(context, title, message, icon).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				UnionPayAssist.getInstance().startUnionPay(context, tn);
			}
		}).setNegativeButton("取消", null).show();
	}

	/** The session has ended: the button returns to the login screen. */
	public static void launchLogin(Activity context, String title, String message, int icon) {
		builder(context, title, message, icon).setCancelable(false)
				.setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						ActMgrs.getActManager().popAllActivityExceptOne(LoginAct.class);
					}
				}).show();
	}

	private static AlertDialog.Builder builder(Activity context, String title, String message, int icon) {
		return new AlertDialog.Builder(context).setTitle(title).setMessage(message).setIcon(icon);
	}
}
