package com.evvetia.android.app.base;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The service a merchant's app binds. startPay keeps the order, the callback and the caller's
 * pid, then opens StartAct, which checks that pid and asks the gateway for the order.
 */
public class MyIntentService extends Service {
	public static String strTn;
	public static int myCallpid;
	public static IRemoteServiceCallback mIRemoteServiceCallback;

	private final IRemoteService.Stub binder = new IRemoteService.Stub() {
		@Override
		public void startPay(String order, IRemoteServiceCallback callback) {
			strTn = order;
			mIRemoteServiceCallback = callback;
			myCallpid = Binder.getCallingPid();
			Intent intent = new Intent(MyIntentService.this, StartAct.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("CallingPid", myCallpid);
			startActivity(intent);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
