/*
 * Runs one card-reader session: it shows a swipe dialog, sets up the chosen reader, closes the
 * dialog when the reader reports back, and shuts the reader down when the dialog goes away. The
 * single shared instance is also a receiver for headset-plug broadcasts, which track whether a
 * reader is attached and end the session when it is pulled out. Readers report by posting to
 * mHandle, and dismissing the dialog runs the listener from setDialogListener, which closes the
 * reader named by strDeviceFlag.
 */
package com.evvetia.android.app.device.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.ToastShow;
import com.evvetia.android.app.commondialog.CustomDialogView;
import com.evvetia.android.app.exception.BaseApplication;

/***
 * 设备总接口类
 * 
 */

public class DeviceControl extends BroadcastReceiver {
	public static DeviceControl mDeviceControl;
	public static final String BBPOS_SMALLBOX_DEVICE = "bbpos_small_device";
	public static final String ITRON_BIG_POS_DEVICE = "big_pos_device";
	public static final String ITRON_TWO_TO_ONE_DEVICE = "big_two_to_one_device";
	public static final String ITRON_YXB_DEVICE = "yxb_device";
	/**
	 * Message codes handled by mHandle; code 1 is accepted and ignored.
	 */
	public static final int DEVICE_OK = 2;
	public static final int DEVICE_ERROR = 3;
	public static final int DEVICE_ERROR_NO_MSG = 4;
	
	public Context mContext;
	private BaseApplication mBApp;
	public CustomDialogView mCustomDialogView;
	private Handler mHandlerDialog;
	// 刷卡设备类型
	public String strDeviceFlag;
	public static DeviceControl getInstance() {
		if (mDeviceControl == null) {
			mDeviceControl = new DeviceControl();
		}
		return mDeviceControl;
	}

	/**
	 * 注册设备事件监听
	 */
	public void registerDeviceListener(Context mContext) {
		this.mContext = mContext;
		// The context must be an Activity, or the cast throws. With firstInApp true, an unplug
		// broadcast that arrives before any plug-in broadcast is ignored.
		mBApp = (BaseApplication) ((Activity) mContext).getApplication();
		mBApp.setFirstInApp(true);

		IntentFilter mIententFilter = new IntentFilter(
				"android.intent.action.HEADSET_PLUG");
		mContext.registerReceiver(this, mIententFilter);

	}
	/**
	 * 注销监听
	 */
	public void unRegDeviceListener(Context mContext) {
		// Must use the same context that registerDeviceListener used; unregistering a receiver
		// that is not registered throws IllegalArgumentException.
		mContext.unregisterReceiver(this);
	}

	/**
	 * 激活设备
	 * @param deviceFlag
	 */
	public void initDevControl(String deviceFlag, String dialogTitle,final Context mContext,final IActionListener mIActionListener) {
		strDeviceFlag = deviceFlag;
		// Does nothing while a dialog exists; the dismiss listener clears the field, so the next
		// call opens a new session.
		if (mCustomDialogView == null) {
			mCustomDialogView = new CustomDialogView(mContext,
					true, true,dialogTitle);
			mCustomDialogView.show();
			// The dialog's handler is fetched before any reader is set up, because both readers
			// receive it.
			mHandlerDialog = mCustomDialogView.getMhandler();
			// 刷卡dialog的监听
			setDialogListener();
			if(deviceFlag.equals(DeviceControl.BBPOS_SMALLBOX_DEVICE)){
				// The BBPOS reader is only prepared here; no swipe starts until startSwipe is
				// called.
				BBPosDevice.getInstance().initDevice(deviceFlag, mContext, mHandle, mHandlerDialog,mIActionListener);
			} else {
				// Itron readers: the small box swipes; the big POS and the two-in-one read the card
				// with the order amount, then encrypt the digest.
				ItronDevice.getInstance().initDevice(deviceFlag, mContext, mHandle, mHandlerDialog, mIActionListener);
				// ITRON_BIG_POS_DEVICE, like any flag not matched below, falls through to
				// ENC_ABSTRACT.
				int command;
				if (deviceFlag.equals(ITRON_YXB_DEVICE)) {
					command = ItronDevice.ENC_ABSTRACT_SMALLBOX;
				} else if (deviceFlag.equals(ITRON_TWO_TO_ONE_DEVICE)) {
					command = ItronDevice.ENC_ABSTRACT_TWO_TO_ONE;
				} else {
					command = ItronDevice.ENC_ABSTRACT;
				}
				// The amount is read from the session user under "amountK".
				ItronDevice.getInstance().operaterDevice(command, Session.getSession().getUser().getString("amountK"), null, null, 0, mIActionListener);
			}
		}
	}

	private void setDialogListener() {
		mCustomDialogView
				.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						
						// Clearing the field first lets a later initDevControl build a fresh
						// dialog.
						mCustomDialogView = null;
						// 关闭设备
						if (strDeviceFlag.equals(BBPOS_SMALLBOX_DEVICE)) {
							MyLogger.aLog().i("setDialogListener BBPOS_SMALLBOX_DEVICE");
							BBPosDevice.getInstance().closeDev();
						} else if (strDeviceFlag.equals(ITRON_YXB_DEVICE)) {
							ItronDevice.getInstance().smallboxDelDevice();
						} else {
							ItronDevice.getInstance().release();
						}
					}
				});
	}

	/**
	 * 关闭刷卡dialog
	 */
	private void disMissDialog() {
		// 关闭刷卡dialog
		if (mCustomDialogView != null && mCustomDialogView.isShowing()) {
			mCustomDialogView.dismiss();
		}
	}

	/**
	 * A Handler built without a Looper binds to the thread that creates this instance, so messages
	 * posted from reader callbacks run on that thread.
	 */
	Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Every message BBPosDevice posts carries a String, so the cast holds for them.
			String strMsg = (String) msg.obj;
			if (msg.what == 1) {

			} else if (msg.what == DEVICE_OK) {
				disMissDialog();
			} else if (msg.what == DEVICE_ERROR) {
				disMissDialog();
				// The toast uses the context stored by registerDeviceListener, not the one passed
				// to initDevControl.
				ToastShow.showToast(mContext, strMsg);
			}else if(msg.what == DEVICE_ERROR_NO_MSG){
				disMissDialog();
			}
		};
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		// 防止接收到SD卡等的广播通知
		if (intent.getAction().equals("android.intent.action.HEADSET_PLUG")) {
			mBApp = (BaseApplication) ((Activity) context).getApplication();
			if (intent.hasExtra("state")) {
				// State 0 means unplugged and 1 means plugged; an unplug is ignored until a
				// plug-in has been seen since registration.
				if (intent.getIntExtra("state", 0) == 0) {
					if (mBApp.isFirstInApp() == false) {
						// 设备断开
						mBApp.setFirstInApp(false);
						mBApp.setHaveDevice(false);
						disMissDialog();
						ToastShow.showToast(context, "设备拔出");
						// The BBPOS reader is closed here directly, because when no dialog is
						// showing, disMissDialog does nothing and the dismiss listener never runs.
						if (BBPOS_SMALLBOX_DEVICE
								.equals(strDeviceFlag)) {
							MyLogger.aLog().i("setDialogListener BBPOS_SMALLBOX_DEVICE");
							BBPosDevice.getInstance().closeDev();
						}
					}
				}
				if (intent.getIntExtra("state", 0) == 1) {
					// A plug-in clears firstInApp, so later unplugs are acted on.
					mBApp.setFirstInApp(false);
					mBApp.setHaveDevice(true);
					ToastShow.showToast(context, "设备插入");
				}
			}
		}

	}
}
