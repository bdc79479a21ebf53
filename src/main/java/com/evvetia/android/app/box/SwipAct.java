/*
 * Runs a card-swipe payment screen for the order stored in the session. The swipe button first
 * asks the server for an order, and callBack stores the returned orderIdK and sendPosSnK before
 * starting the card reader. The reader's card data comes back through callback(int, Object). The
 * big-POS and two-in-one readers then post an XML pay request, while the small box hands the data
 * to the SwipView popup. intDeviceFlag is shared by every step: it picks the reader, is sent as
 * payMode, and decides which success screen opens. onDestroy clears sendPosSnK, so the next visit
 * requests a new order.
 */
package com.evvetia.android.app.box;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.MoneyTools;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.ToastShow;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.BaseAct;
import com.evvetia.android.app.commondialog.BaseHelper;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.device.util.ItronDevice;
import com.evvetia.android.app.exception.BaseApplication;
import com.evvetia.android.app.view.SwipView;

import java.util.HashMap;
import java.util.Map;

public class SwipAct extends BaseAct implements View.OnClickListener,IActionListener{
	Button mBtnSwip;
	private TextView mTxtMerchantName, mTxtOrderId, mTxtMoney,mTxtChoice;
	// 客户号,密码
	private EditText mEdtxtAccount, mEdtxtPwd;
	private RelativeLayout mLayoutBigPos,mLayoutTwoToOne,mLayoutSmallBox,mRLayoutChoice;
	private String orderInfo;
	// 设备flag
	private int intDeviceFlag = -1;
	/**
	 * Entries in the choice dialog. Each index needs a matching case in createChoiceDialog.
	 */
	CharSequence[] items={"小盒子"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be inflated before bindWidget looks up its views.
		setContentView(R.layout.plugin_swip_act);
		// 绑定控件
		bindWidget();
		// 给控件赋值
		setWidget();

	}

	// 绑定控件
	private void bindWidget() {
		mTxtMerchantName = (TextView) findViewById(R.id.plugin_content_head_txt_merchant_name);
		mTxtOrderId = (TextView) findViewById(R.id.plugin_content_head_txt_orderid);
		mTxtMoney = (TextView) findViewById(R.id.plugin_content_head_txt_money);
		mRLayoutChoice = (RelativeLayout)findViewById(R.id.plugin_login_llayout_device_box);
		mLayoutBigPos = (RelativeLayout) findViewById(R.id.plugin_login_llayout_device_box_bigpos);
		mLayoutTwoToOne = (RelativeLayout) findViewById(R.id.plugin_login_llayout_device_box_two_to_one);
		mLayoutSmallBox = (RelativeLayout) findViewById(R.id.plugin_login_llayout_device_box_smallbox);
		mBtnSwip = (Button) findViewById(R.id.plugin_login_act_btn_swip);
		mTxtChoice = (TextView) findViewById(R.id.plugin_swip_txt_choice);
		
		mBtnSwip.setOnClickListener(this);
		mRLayoutChoice.setOnClickListener(this);
		mLayoutBigPos.setOnClickListener(this);
		mLayoutTwoToOne.setOnClickListener(this);
		mLayoutSmallBox.setOnClickListener(this);
	}

	// 给控件赋值
	private void setWidget() {
		// Reads custNameK, orderIdK and amountK from the session user store. The amount is shown
		// after MoneyTools.changeF2Y, the same conversion used in the pay request.
		mTxtMerchantName.setText(Session.getSession().getUser().getString("custNameK"));
		mTxtOrderId.setText(Session.getSession().getUser().getString("orderIdK"));
		mTxtMoney.setText(MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")));
	}

	// 监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping a device layout chooses that reader and connects straight away. The small box
		// uses "yxb_device", and both other layouts use "big_pos_device".
		case R.id.plugin_login_llayout_device_box:
			// The choice dialog only sets the flag and its label; it does not connect to a reader.
			createChoiceDialog();
			break;

		case R.id.plugin_login_llayout_device_box_smallbox:
			intDeviceFlag = ConstantsPlugin.DEVICE_ITRON_SMALLBOX;
			// 需要判断该设备是否存在
			BaseApplication mBApp = (BaseApplication) getApplication();
			// If no device is present, only a toast appears, but the flag stays set to this
			// reader.
			if (mBApp.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_YXB_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;

		case R.id.plugin_login_llayout_device_box_two_to_one:
			intDeviceFlag = ConstantsPlugin.DEVICE_ITRON_TWO_TO_ONE;
			// 需要判断该设备是否存在
			BaseApplication mBApp3 = (BaseApplication) getApplication();
			if (mBApp3.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_BIG_POS_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;

		case R.id.plugin_login_llayout_device_box_bigpos:
			intDeviceFlag = ConstantsPlugin.DEVICE_ITRON_BIG_POS;
			// 需要判断该设备是否存在
			BaseApplication mBApp2 = (BaseApplication) getApplication();
			if (mBApp2.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_BIG_POS_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;

		case R.id.plugin_login_act_btn_swip:
			
			// The swipe button always uses the small box, replacing any reader chosen earlier.
			intDeviceFlag=ConstantsPlugin.DEVICE_ITRON_SMALLBOX;
			if (intDeviceFlag == -1) {
				ToastShow.showToast(this, "请选择刷卡器");
			} else {
				//若刷完卡没有联网则再次刷卡不需要联网
				if (TextUtils.isEmpty(Session.getSession().getAct().getString("sendPosSnK"))) {
					reqHttp();
				}else{
					choiceDeviceSwip(intDeviceFlag);
				}
			}

			break;
		}
	}

	// 设备控制：15 小盒子，16 与 17 为大POS
	private void choiceDeviceSwip(int device_id) {
		BaseApplication mBApp = (BaseApplication) getApplication();
		// Any other flag, including -1, matches no case and does nothing.
		switch (device_id) {
		case ConstantsPlugin.DEVICE_ITRON_SMALLBOX:
			if (mBApp.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_YXB_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;

		case ConstantsPlugin.DEVICE_ITRON_TWO_TO_ONE:
			if (mBApp.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_BIG_POS_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;

		case ConstantsPlugin.DEVICE_ITRON_BIG_POS:
			if (mBApp.isHaveDevice()) {
				DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_BIG_POS_DEVICE,
						getResources().getString(R.string.device_connect_ing),
						this, this);
			} else {
				ToastShow.showToast(this, "请插入设备");
			}
			break;
		}
	}

	// 检测输入的正确性
	private boolean checkWidget() {
		if (TextUtils.isEmpty(mEdtxtAccount.getText().toString())) {
			ToastShow.showToast(this, "客户号不能为空");
			return false;
		}

		if (TextUtils.isEmpty(mEdtxtPwd.getText().toString())) {
			ToastShow.showToast(this, "登录密码不能为空");
			return false;
		}

		return true;

	}

	// 创建选择对话框
	private void createChoiceDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// which is the index of the tapped entry in items.
				switch (which) {
				case 0:
					intDeviceFlag = ConstantsPlugin.DEVICE_ITRON_SMALLBOX;
					mTxtChoice.setText("小盒子");
					break;
				}
			}
		}).create().show();
	}

	@Override
	public void reqHttp() {
		super.reqHttp();
		// Fills the inherited reqParam and body after super.reqHttp() has run.
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_SWIP_ID);
		body.setUserCode("");
		body.setSrcUserCode(Session.getSession().getUser().getString("srcUserCodeK"));
		body.setAmount(Session.getSession().getUser().getString("amountK"));
		body.setTradeSn(Session.getSession().getUser().getString("TradeSn"));
		// Sends the device flag as a decimal string, so -1 would be sent as "-1".
		body.setPayMode(intDeviceFlag + "");
		// The reply arrives in callBack(Object) with msgCode PLUGIN_SWIP_ID.
		PubHttp.getInstance().sendHttp(SwipAct.this, reqParam, body, true,
				this);
	}

	// 刷卡完毕请求支付接口
	private void posPayReqHttp(Map<String, String> cardInfo) {
		// Uses a new map so keys from the order request are not sent along.
		reqParam = new HashMap<String, String>();
		reqParam.put("tradeId", "merGatherPayOrder");
		// 此处需要从Session中获取
		reqParam.put("payOrderId", Session.getSession().getAct()
				.getString("sendPosSnK"));
		reqParam.put("YsBuyOrderId", Session.getSession().getUser()
				.getString("TradeSn"));
		MyLogger.aLog().i("YsBuyOrderId=" + Session.getSession().getUser().getString("TradeSn"));
		// Values come from the reader's card map. A key the reader did not supply is put as null,
		// because Map.get returns null.
		reqParam.put("divNo", cardInfo.get("Return_PSAMNo"));
		reqParam.put("Div_random", cardInfo.get("Parameter_Random"));
		reqParam.put("trackMsg", cardInfo.get("Return_PSAMTrack"));
		reqParam.put("cardPwd", cardInfo.get("Return_PSAMPIN"));
		reqParam.put("cardNo", cardInfo.get("Return_CardNo"));
		reqParam.put("amount", MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")));
		reqParam.put("transTime", cardInfo.get("tradeTime"));
		reqParam.put("transMac", cardInfo.get("abstractK"));
		reqParam.put("track1Length", cardInfo.get("Track1Length"));
		reqParam.put("track2Length", cardInfo.get("Track2Length"));
		reqParam.put("track3Length", cardInfo.get("Track3Length"));
		reqParam.put("expiryDate", "");
		reqParam.put("remark", "");
		reqParam.put("orderId", "");
		reqParam.put("terminalNo", cardInfo.get("Return_TerSerialNo"));
		reqParam.put("merchantNo", Session.getSession().getUser()
				.getString("MercNo"));
		reqParam.put("merchantSmallNo", Session.getSession().getUser()
				.getString("TermNo"));
		// 参数封装完了，下面请求网络
		PubHttp.getInstance().sendXmlHttp(SwipAct.this,
				ConstantsPlugin.PLUGIN_SWIP_PAY_URL, reqParam, true,
				SwipAct.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clearing the stored serial makes the next swipe request a new order before reading a
		// card.
		Session.getSession().getAct().set("sendPosSnK", "");
	}

	// 请求完接口后操作（非设备接口）
	@Override
	public void callBack(Object obj) {
		Group group = (Group) obj;
		if (group.getHead().getMsgCode().equals(ConstantsPlugin.PLUGIN_SWIP_ID)) {
			// Only busiState "00" moves on. Any other state ends here with no message.
			if (group.getBody().getResult().getBusiState().equals("00")) {
				
				Session.getSession().getAct().set("orderIdK", group.getBody().getContent().getOrderId());
				// Once this is set, later swipe presses skip the order request and go straight to
				// the reader.
				Session.getSession().getAct().set("sendPosSnK", group.getBody().getContent().getSendPosSn());
				// 请求刷卡操作
				choiceDeviceSwip(intDeviceFlag);
			}
		}
		// 调用银联接口
		if (group.getHead().getMsgCode().equals(ConstantsPlugin.PLUGIN_UNIONPAY_CODE)) {
			if (group.getBody().getResult().getBusiState().equals("00")) {
				// The UnionPay reply's receiveBankSn is passed as tn to a two-button confirm
				// dialog.
				String tn = group.getBody().getContent().getReceiveBankSn();
				BaseHelper.show2BtnDialogUnionPay(SwipAct.this, "确认", orderInfo,
						R.drawable.info, tn);
			}
		}
	}

	// 请求完设备后操作
	@Override
	public void callback(int flag, Object obj) {
		// ENC_ABSTRACT and ENC_ABSTRACT_TWO_TO_ONE send the card data straight to payment.
		// ENC_ABSTRACT_SMALLBOX shows the swipe popup with the amount and card data instead.
		if (flag == ItronDevice.ENC_ABSTRACT) {
			// The reader passes card fields as a string map, and they are forwarded unchanged to
			// the pay request.
			Map<String, String> cardInfo = (Map<String, String>) obj;
			posPayReqHttp(cardInfo);
		}
		
		else if (flag == ItronDevice.ENC_ABSTRACT_TWO_TO_ONE) {
			Map<String, String> cardInfo = (Map<String, String>) obj;
			posPayReqHttp(cardInfo);
		}
		
		else if (flag == ItronDevice.ENC_ABSTRACT_SMALLBOX) {
			Map<String, String> cardInfo = (Map<String, String>) obj;
			 // The amount is converted with changeF2Y before the popup shows it. The popup is
			 // centred on the screen, anchored to the merchant-name view.
			 SwipView.getInstance().initPopupView(this,MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")), cardInfo, this);
			 SwipView.getInstance().mPopup.showAtLocation(mTxtMerchantName, Gravity.CENTER, 0, 0);
		}
		
		// 接口上返回操作
		else if (flag == ConstantsPlugin.PLUGIN_SWIP_PAY_URL.hashCode()) {
			// The pay reply arrives as a parsed XML Datagram rather than a Group.
			Datagram dgram = (Datagram) obj;
			if (dgram.getSucceed()) {

				// The two-in-one opens SuccessedAct with 3 and the big POS with 4. The small box is
				// paid through SwipView, which opens its own result.
				if (intDeviceFlag == ConstantsPlugin.DEVICE_ITRON_TWO_TO_ONE) {
					// The number passed under "successed_FLAG" tells SuccessedAct which reader
					// paid.
					Act.lauchIntent(
							this,
							"com.evvetia.android.app.success.SuccessedAct",
							"successed_FLAG",
							3);
				} else if (intDeviceFlag == ConstantsPlugin.DEVICE_ITRON_BIG_POS) {
					Act.lauchIntent(
							this,
							"com.evvetia.android.app.success.SuccessedAct",
							"successed_FLAG",
							4);
				}

			} else {
				// On failure the server's error text is shown as a toast, and the screen stays
				// open for another try.
				String errMsg = dgram.getErrMsg();
				ToastShow.showToast(mContext, errMsg);
			}
		}
	}

}
