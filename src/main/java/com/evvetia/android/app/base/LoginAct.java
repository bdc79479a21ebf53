/*
 * Drives the payment screen that StartAct opens after it has put the order's customer name, order
 * id, amount and source user code into the session user map. There are three routes. An account
 * login that leads to ChoiceAct, a UnionPay order request that ends in a confirmation dialog, and
 * a card-device flow that fetches a public key, requests a swipe id, reads the KSN, starts the
 * swipe and shows the card data in a SwipView popup. Server replies to the JSON requests arrive in
 * callBack and are routed by msgCode. The XML key reply and all device events arrive in callback
 * and are routed by an integer flag. Results pass between steps through the Session user and act
 * maps.
 */
package com.evvetia.android.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;
import com.selrilor.mobileportal.util.Base64;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.Md5;
import com.selrilor.mobileportal.util.MoneyTools;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.ToastShow;
import com.selrilor.mobileportal.util.Tools;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.commondialog.BaseHelper;
import com.evvetia.android.app.device.util.BBPosDevice;
import com.evvetia.android.app.device.util.ConstantsDevice;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.device.util.ItronDevice;
import com.evvetia.android.app.exception.BaseApplication;
import com.evvetia.android.app.view.SwipView;

import java.util.HashMap;
import java.util.Map;

public class LoginAct extends BaseAct implements View.OnClickListener,
		IActionListener {
	TextView mTxtMerchantName;
	TextView mTxtOrderId;
	TextView mTxtMoney;
	RelativeLayout mLayoutUnionPay;
	RelativeLayout mLayoutBox;
	EditText mEdtxtAccount;
	EditText mEdtxtPwd;
	Button mBtnNext;
	BaseApplication mBApp;
	/**
	 * Only read by the handler below; nothing in this class assigns it, so it keeps -1 here.
	 */
	private int intDeviceFlag = -1;
	String orderInfo;

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 starts a swipe with whatever device flag is stored in intDeviceFlag.
			if (msg.what == 1) {
				startSwiper(intDeviceFlag);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_login_act);
		// The views must be bound before setWidget writes the session values into them.
		bindWidget();
		setWidget();
		// The activity receives DeviceControl events through callback(int, Object) from here until
		// onDestroy unregisters it.
		DeviceControl.getInstance().registerDeviceListener(this);// 注册监听
		VersionUpdate.getIntance().isUpdateVersion(this, false);// 版本管理
		// The public key is requested on entry so that a later tap on the device box can skip
		// straight to the swipe-id request.
		phonePosReqHttp();
	}

	private void bindWidget() {
		mTxtMerchantName = (TextView) findViewById(R.id.plugin_content_head_txt_merchant_name);
		mTxtOrderId = (TextView) findViewById(R.id.plugin_content_head_txt_orderid);
		mTxtMoney = (TextView) findViewById(R.id.plugin_content_head_txt_money);
		mLayoutUnionPay = (RelativeLayout) findViewById(R.id.plugin_login_llayout_unionpay);
		mLayoutBox = (RelativeLayout) findViewById(R.id.plugin_login_llayout_device_box);
		mEdtxtAccount = (EditText) findViewById(R.id.plugin_login_edtxt_accountname);
		mEdtxtPwd = (EditText) findViewById(R.id.plugin_login_edtxt_pwd);
		mBtnNext = (Button) findViewById(R.id.plugin_login_act_btn_next);
		// 注册监听
		mLayoutUnionPay.setOnClickListener(this);
		mLayoutBox.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
	}

	private void setWidget() {
		mTxtMerchantName.setText(Session.getSession().getUser()
				.getString("custNameK"));
		mTxtOrderId.setText(Session.getSession().getUser()
				.getString("orderIdK"));
		// The stored amount is passed through MoneyTools.changeF2Y before display; the same
		// conversion is used for orderInfo and for the swipe popup.
		mTxtMoney.setText(MoneyTools.changeF2Y(Session.getSession().getUser()
				.getString("amountK")));
		// The text is built once from the isunionpay template with the order id and amount, and is
		// later reused as the UnionPay confirmation dialog message.
		orderInfo = getResources().getString(
				R.string.isunionpay,
				Session.getSession().getUser().getString("orderIdK"),
				MoneyTools.changeF2Y(Session.getSession().getUser()
						.getString("amountK")));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plugin_login_llayout_unionpay:
			unionpayReqHttp();
			break;
		case R.id.plugin_login_llayout_device_box:
			// The device flow moves forward one step per tap until each prerequisite is in the
			// session. With no public key it fetches the key. With a key but no sendPosSnK in the
			// act map it requests one. Once both are present it goes straight to reading the KSN.
			if (TextUtils.isEmpty(Session.getSession().getUser()
					.getString("loginPubkeyK"))) {
				phonePosReqHttp();
			} else if (TextUtils.isEmpty(Session.getSession().getAct()
					.getString("sendPosSnK"))) {

				evvetiaReqHttp();

			} else {
				getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
			}
			break;
		case R.id.plugin_login_act_btn_next:
			if (checkWidget()) {
				reqHttp();
			}
			break;
		default:
			break;
		}
	}

	private boolean checkWidget() {
		boolean bol = false;
		// The fields are checked in order, account first, so only one toast appears. The method
		// returns true only when both fields are non-empty.
		if (TextUtils.isEmpty(mEdtxtAccount.getText().toString())) {
			ToastShow.showToast(this, "客户号不能为空");
		} else if (TextUtils.isEmpty(mEdtxtPwd.getText().toString())) {
			ToastShow.showToast(this, "登录密码不能为空");
		} else {
			bol = true;
		}
		return bol;
	}

	@Override
	public void reqHttp() {
		// This method relies on super.reqHttp() to prepare reqParam and body. The other request
		// builders here create both themselves instead.
		super.reqHttp();
		String acc = mEdtxtAccount.getText().toString();
		String pwd = mEdtxtPwd.getText().toString();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_LOGIN_CODE);

		// The login type is "2" for an email address, "1" for a mobile number and "0" for anything
		// else, with the email test taking priority.
		body.setLoginType(Tools.isEmail(acc) ? "2" : Tools.mobile(acc) ? "1"
				: "0");

		body.setLoginId(acc);
		// The password is never sent as typed: it is hashed with Md5.md5Str2 and the result is
		// Base64-encoded.
		String passwd = new String(Base64.encode(Md5.md5Str2(pwd)));
		body.setLoginPWD(passwd);
		body.setTradeSn(Session.getSession().getUser().getString("TradeSn"));
		PubHttp.getInstance().sendHttp(this, "/mobilegate/login.do",
				reqParam, body, true, this);
	}

	private void unionpayReqHttp() {
		reqParam = new HashMap<String, String>();
		body = new BodyInfo();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_UNIONPAY_CODE);

		// The UnionPay order request sends an empty user code together with the session amount,
		// trade serial number and source user code.
		body.setUserCode("");
		body.setAmount(Session.getSession().getUser().getString("amountK"));
		body.setTradeSn(Session.getSession().getUser().getString("TradeSn"));
		body.setSrcUserCode(Session.getSession().getUser()
				.getString("srcUserCodeK"));

		PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);
	}

	private void evvetiaReqHttp() {
		reqParam = new HashMap<String, String>();
		body = new BodyInfo();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_SWIP_ID);

		body.setUserCode("");
		body.setSrcUserCode(Session.getSession().getUser()
				.getString("srcUserCodeK"));
		body.setAmount(Session.getSession().getUser().getString("amountK"));
		body.setTradeSn(Session.getSession().getUser().getString("TradeSn"));
		// The pay mode is the ITRON small-box constant, sent as a decimal string.
		body.setPayMode(ConstantsPlugin.DEVICE_ITRON_SMALLBOX + "");

		PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);
	}

	/**
	 * 手机POS获取公钥
	 */
	private void phonePosReqHttp() {
		reqParam = new HashMap<String, String>();
		// The reply comes back as XML, and callback recognises it by the hash code of
		// PLUGIN_SWIP_PUBLIC_URL.
		reqParam.put("tradeId", "merPubDataBySDK");
		PubHttp.getInstance().sendXmlHttp(this,
				ConstantsPlugin.PLUGIN_SWIP_PUBLIC_URL, reqParam, true, this);
	}

	private void getKsn(int deviceflag) {
		mBApp = (BaseApplication) getApplication();
		// When no device is present, it only shows a toast. Only the BBPOS flag is acted on here;
		// any other flag does nothing even when a device is present.
		if (mBApp.isHaveDevice()) {
			if (deviceflag == ConstantsPlugin.DEVICE_BBPOS_POS) {
				MyLogger.aLog().i("读取bbpos ksn");
				DeviceControl.getInstance().initDevControl(
						DeviceControl.BBPOS_SMALLBOX_DEVICE,
						getResources()
								.getString(R.string.device_connect_ing), this,
						this);
				BBPosDevice.getInstance().getKsn();
			}
		} else {
			ToastShow.showToast(this, "请插入设备");
		}
	}

	private void startSwiper(int deviceflag) {
		mBApp = (BaseApplication) getApplication();
		if (mBApp.isHaveDevice()) {
			// A BBPOS device is initialised and then told to start swiping. An ITRON small box is
			// only initialised here.
			if (deviceflag == ConstantsPlugin.DEVICE_BBPOS_POS) {
				DeviceControl.getInstance().initDevControl(
						DeviceControl.BBPOS_SMALLBOX_DEVICE,
						getResources()
								.getString(R.string.device_connect_ing), this,
						this);
				BBPosDevice.getInstance().startSwipe();
			} else if (deviceflag == ConstantsPlugin.DEVICE_ITRON_SMALLBOX) {
				DeviceControl.getInstance().initDevControl(
						DeviceControl.ITRON_YXB_DEVICE,
						getResources()
								.getString(R.string.device_connect_ing), this,
						this);
			}
		} else {
			ToastShow.showToast(this, "请插入设备");
		}
	}

	// 按键监听
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bol = false;
		switch (keyCode) {
		// Back is consumed (returns true) so the activity does not close; instead a two-button
		// warning dialog is shown. Every other key goes to the default handling.
		case KeyEvent.KEYCODE_BACK:
			BaseHelper.show2BtnDialog(this, getResources().getString(
					R.string.dialog_title), getResources().getString(
					R.string.dialog_warn_hint), R.drawable.info);
			bol = true;
			break;
		default:
			bol = super.onKeyDown(keyCode, event);
			break;
		}
		return bol;
	}

	/*************************************************
	 * 函数介绍：银联返回数据
	 * 
	 * @return void
	 **************************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode and resultCode are ignored; only the returned Intent is inspected, and it
		// may be null.
		UnionPayResult.getInstance(this).checkUPayResult(data);
	}

	@Override
	public void callBack(Object obj) {
		Group group = (Group) obj;
		if (group.getHead().getMsgCode()
				.equals(ConstantsPlugin.PLUGIN_LOGIN_CODE)) {
			// When busiState is not "00", nothing happens here.
			if (group.getBody().getResult().getBusiState().equals("00")) {
				// On success, ten content fields are copied into the session user map under pl_
				// keys before ChoiceAct is launched.
				Session.getSession().getUser()
						.set("pl_userCode", group.getBody().getContent().getUserCode());
				Session.getSession().getUser()
						.set("pl_custName", group.getBody().getContent().getCustName());
				Session.getSession().getUser()
						.set("pl_accountId", group.getBody().getContent().getAccountId());
				Session.getSession().getUser()
				.set("pl_tranAmount", group.getBody().getContent().getTranAmount());
				Session.getSession().getUser()
				.set("pl_mobile", group.getBody().getContent().getMobile());
				Session.getSession().getUser()
				.set("pl_paymentAmount", group.getBody().getContent().getPaymentAmount());
				Session.getSession().getUser()
				.set("pl_checkMyPayment", group.getBody().getContent().getCheckMyPayment());
				Session.getSession().getUser()
				.set("pl_myPaymentAmount", group.getBody().getContent().getMyPaymentAmount());
				Session.getSession().getUser()
				.set("pl_checkPayment", group.getBody().getContent().getCheckPayment());
				Session.getSession().getUser()
				.set("pl_checkPaymentAmount", group.getBody().getContent().getCheckPaymentAmount());
				Act.lauchIntent(this, ChoiceAct.class);
			}
		} else if (group.getHead().getMsgCode()
				.equals(ConstantsPlugin.PLUGIN_UNIONPAY_CODE)) {
			if (group.getBody().getResult().getBusiState().equals("00")) {
				// The bank serial number from the reply is passed as tn to the confirmation
				// dialog.
				String tn = group.getBody().getContent().getReceiveBankSn();
				BaseHelper.show2BtnDialogUnionPay(this, "确认", orderInfo,
						R.drawable.info, tn);
			}
		} else if (group.getHead().getMsgCode()
				.equals(ConstantsPlugin.PLUGIN_SWIP_ID)) {
			if (group.getBody().getResult().getBusiState().equals("00")) {
				// These values go into the act map rather than the user map. The sendPosSnK stored
				// here makes later device-box taps go straight to getKsn.
				Session.getSession().getAct()
						.set("orderIdK", group.getBody().getContent().getOrderId());
				Session.getSession().getAct()
						.set("sendPosSnK", group.getBody().getContent().getSendPosSn());
				getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
			}
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// This undoes the registration made in onCreate.
		DeviceControl.getInstance().unRegDeviceListener(this);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void callback(int flag, Object obj) {
		// The public-key reply is stored as loginPubkeyK on success; otherwise the server's error
		// message is shown as a toast.
		if (flag == ConstantsPlugin.PLUGIN_SWIP_PUBLIC_URL.hashCode()) {
			Datagram data = (Datagram) obj;
			if (data.getSucceed()) {
				Session.getSession().getUser().set("loginPubkeyK", data.get("loginPubkey"));
			} else {
				String errMsg = data.getErrMsg();
				ToastShow.showToast(this, errMsg);
			}
		} else if (flag == ItronDevice.GET_KSN_TWO) {// 智能盒子
			startSwiper(ConstantsPlugin.DEVICE_ITRON_SMALLBOX);
		} else if (flag == 111) {// bbpos
			getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
		} else if (flag == ConstantsDevice.GET_KSN_BBPOS) {
			startSwiper(ConstantsPlugin.DEVICE_BBPOS_POS);
		} else if (flag == ItronDevice.ENC_ABSTRACT_SMALLBOX) {
			// The ITRON card data is shown in the popup without any check.
			Map<String, String> cardInfo = (Map<String, String>) obj;
			SwipView.getInstance().initPopupView(
					this,
					MoneyTools.changeF2Y(Session.getSession().getUser()
							.getString("amountK")), cardInfo, this);
			SwipView.getInstance().mPopup.showAtLocation(mTxtMerchantName,
					Gravity.CENTER, 0, 0);
		} else if (flag == ConstantsDevice.ENC_ABSTRACT_BBPOS) {
			Map<String, String> cardInfo = (Map<String, String>) obj;
			// A BBPOS swipe with an empty maskedPAN is treated as failed, and the user is asked to
			// swipe again.
			if (TextUtils.isEmpty(cardInfo.get("maskedPAN"))) {
				ToastShow.showToast(this, "刷卡失败，请重新刷卡");
			} else {
				SwipView.getInstance().initPopupView(
						this,
						MoneyTools.changeF2Y(Session.getSession().getUser()
								.getString("amountK")), cardInfo, this);
				SwipView.getInstance().mPopup.showAtLocation(mTxtMerchantName,
						Gravity.CENTER, 0, 0);
			}

		}
	}
}
