/*
 * Entry screen for a payment started by another process. It reads the order JSON left in
 * MyIntentService.strTn and stores its fields in the session user map, then checks that the
 * caller's pid matches MyIntentService.myCallpid. If the pid matches, it requests the order
 * details and, on success, stores them and hands over to LoginAct. A bad JSON, a pid mismatch,
 * busiState "99" or a network failure reports payEnd(true, "fail") through MyIntentService's
 * remote callback and closes the screen.
 */
package com.evvetia.android.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.util.ConstantsAction;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.MyLogger;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.commondialog.CustomDialogView;

import org.json.JSONObject;

public class StartAct extends BaseAct implements IActionListener {
	String mTradeSn;
	String mTranType;
	String mMercNo;
	String mTermNo;
	Handler handler = new Handler();
	CustomDialogView mProgressDialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_start_act);
		// The pid is read before parsing, but it is only compared after the JSON has been parsed
		// into the session.
		int callId = getIntent().getExtras().getInt("CallingPid");
		try {
			parseRemoteJson(MyIntentService.strTn);
		} catch (Exception e1) {
			e1.printStackTrace();
			setErrInfo();
			return;
		}
		if (callId != MyIntentService.myCallpid) {
			MyLogger.aLog().i("startact 非法数据");
			try {
				MyIntentService.mIRemoteServiceCallback.payEnd(true, "fail");
			} catch (RemoteException e) {
				e.printStackTrace();
			}
			finish();
		} else {
			reqHttp();
		}
	}

	private void parseRemoteJson(String strTn) throws Exception {
		// A missing TradeSn or TranType throws before the inner try, so nothing is written to the
		// session and onCreate reports failure.
		JSONObject jsonOrder = new JSONObject(strTn);
		mTradeSn = jsonOrder.getString("TradeSn");
		mTranType = jsonOrder.getString("TranType");
		try {
			// MercNo is optional and becomes null when absent. A missing TermNo is only logged,
			// and the finally block still stores whatever was parsed, leaving TermNo null.
			mMercNo = jsonOrder.optString("MercNo", null);
			mTermNo = jsonOrder.getString("TermNo");
		} catch (Exception e) {
			MyLogger.aLog().e("json 解析异常");
		} finally {
			Session.getSession().getUser().set("TranType", mTranType);
			Session.getSession().getUser().set("TradeSn", mTradeSn);
			Session.getSession().getUser().set("MercNo", mMercNo);
			Session.getSession().getUser().set("TermNo", mTermNo);
			MyLogger.aLog().i("TranType=" + mTranType);
			MyLogger.aLog().i("TradeSn=" + mTradeSn);
			MyLogger.aLog().i("MercNo=" + mMercNo);
			MyLogger.aLog().i("TermNo=" + mTermNo);
		}
	}

	@Override
	public void reqHttp() {
		super.reqHttp();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_ORDERINFO_CODE);

		body.setTranType(mTranType);
		body.setTradeSn(mTradeSn);

		PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);
	}
	private void setErrInfo(){
		try {
			MyIntentService.mIRemoteServiceCallback.payEnd(true, "fail");
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		finish();
	}
	

	@Override
	public void callBack(Object obj) {
		Group group = (Group) obj;
		if (group.getHead().getMsgCode()
				.equals(ConstantsPlugin.PLUGIN_ORDERINFO_CODE)) {
			// On "00", the customer name, order id, remaining amount and source user code are
			// saved as the K keys that LoginAct reads. Other busiState values except "99" leave
			// the screen open.
			if (group.getBody().getResult().getBusiState().equals("00")) {
				Session.getSession().getUser()
						.set("custNameK", group.getBody().getContent().getCustName());
				Session.getSession().getUser()
						.set("orderIdK", group.getBody().getContent().getOrderId());
				Session.getSession().getUser()
						.set("amountK", group.getBody().getContent().getRemainAmount());
				Session.getSession().getUser()
				.set("srcUserCodeK", group.getBody().getContent().getSrcUserCode());
				Act.lauchIntent(this, LoginAct.class);
				finish();
			} else if (group.getBody().getResult().getBusiState().equals("99")) {
				setErrInfo();
			}
		}
	}

	@Override
	public void callback(int flag, Object obj) {
		// Both network failure and the error-handling flag end the payment as failed; other flags
		// are ignored.
		if (flag == ConstantsAction.NET_FAILURE) {
			setErrInfo();
		}else if (flag == ConstantsAction.NET_ERRHANDLE) {
			setErrInfo();
		} 

	}
}
