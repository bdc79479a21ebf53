/*
 * Builds a card-password popup after a reader swipe and sends the payment request for that card.
 * initPopupView must run first: it stores the context, amount and reader's card map, builds the
 * PopupWindow and wires the listeners. Either pay button then calls posPayReqHttp, which encrypts
 * the password, hashes the reader data with MD5, fills a request map for one of two reader types
 * and posts it with this object as listener. callback closes the popup and opens the success
 * screen, or toasts the server error. One shared instance is reused, so each initPopupView call
 * replaces the state of the last.
 */
package com.evvetia.android.app.view;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;
import com.selrilor.mobileportal.rsa.EncRSA;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.DateTools;
import com.selrilor.mobileportal.util.DeviceUuidFactory;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.Md5;
import com.selrilor.mobileportal.util.SysInfo;
import com.selrilor.mobileportal.util.ToastShow;
import com.selrilor.mobileportal.util.Tools;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.device.util.StringChange;

import java.util.HashMap;
import java.util.Map;

public class SwipView implements IActionListener{
	public Context mContext;
	/**
	 * Created on the first getInstance call and returned by every later one, so the fields below
	 * carry over from one payment to the next.
	 */
	public static SwipView mSwipView;
	/**
	 * Replaced with a new map on each posPayReqHttp call.
	 */
	Map<String, String> reqParam;
	public PopupWindow mPopup;
	View view;
	boolean isShowKeybd = false;
	
	TextView txtCardNo;
	EditText edTxtCardPwd;
	Button btnNoPwd , btnConfirm , btnCancel;
	String strMoney;
	
	/**
	 * Must hold "deviceType", otherwise both initPopupView and posPayReqHttp throw
	 * NullPointerException when they compare it.
	 */
	Map<String, String> cardInfo;

	public SwipView() {
	}

	public static SwipView getInstance() {
		if (mSwipView == null) {
			mSwipView = new SwipView();
		}
		return mSwipView;
	}

	public void initPopupView(Context context , String money , Map<String, String> cardinfo , Activity act) {
		mContext = context;
		cardInfo = cardinfo;
		strMoney = money;
		
		view = LayoutInflater.from(context).inflate(R.layout.plugin_swip_dialog_layout, null);
		
		txtCardNo = (TextView) view.findViewById(R.id.plugin_swip_dialog_txt_cardno);
		edTxtCardPwd = (EditText) view.findViewById(R.id.plugin_swip_dialog_edtxt_cardpwd);
		btnNoPwd = (Button) view.findViewById(R.id.plugin_swip_dialog_btn_nopwd);
		btnConfirm = (Button) view.findViewById(R.id.plugin_swip_dialog_btn_confirm);
		btnCancel = (Button) view.findViewById(R.id.plugin_swip_dialog_btn_cancel);

		// Width is the screen width less 50 pixels, height fills the parent, and the last argument
		// makes the popup focusable.
		mPopup = new PopupWindow(view,
				SysInfo.getWidth(context) - 50,
				LayoutParams.MATCH_PARENT, true);

		mPopup.setAnimationStyle(R.style.AnimationPopup_in_out_style); // 设置动画效果

		// Only the two known readers set the card number; any other type leaves the text as laid
		// out. The BBPOS masked number has X replaced by star, so "6222XXXXXX1234" shows as
		// "6222******1234".
		if(cardInfo.get("deviceType").equals(DeviceControl.ITRON_YXB_DEVICE)){
			txtCardNo.setText(cardinfo.get("cardNo"));
		} else if(cardInfo.get("deviceType").equals(DeviceControl.BBPOS_SMALLBOX_DEVICE)){
			txtCardNo.setText(cardinfo.get("maskedPAN").replace("X", "*"));
		}
		
		setListener();
		
		Tools.openKeyboard(context);
	}
	
	private void setListener(){
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Every key is consumed because onKey always returns true; only back does
				// anything, closing the popup.
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					dismissPopWindow();
					break;
				default:
					break;
				}

				return true;
			}
		});
		
		// The no-password button sends the same request as confirm, with whatever the password
		// field holds.
		btnNoPwd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				posPayReqHttp();
			}
		});
		
		btnConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				posPayReqHttp();
			}
		});
		
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissPopWindow();
			}
		});
	}

	
	private void posPayReqHttp(){
		// If encryption throws, this stays null, the MAC text gets the word "null" and cardPwd is
		// sent as null.
		String encAfterPass = null;
		try {
			encAfterPass = EncRSA
					.EncPass(edTxtCardPwd.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The MAC covers the device number and tracks as they are sent, under each reader's keys.
		boolean isYxb = cardInfo.get("deviceType").equals(DeviceControl.ITRON_YXB_DEVICE);
		// Any reader that is not YXB takes the BBPOS branch here. For example, YXB gives divNo +
		// trackMsg + password + amount + transTime, and the other gives psamNo + encTrack2 +
		// encTrack3 + password + amount + transTime.
		String tempTrackMsg = cardInfo.get(isYxb ? "divNo" : "psamNo")
			+ (isYxb ? cardInfo.get("trackMsg") : cardInfo.get("encTrack2") + cardInfo.get("encTrack3"))
			+ encAfterPass + strMoney + cardInfo.get("transTime");
		String tempTrackMsgMd5 = Md5.encode(tempTrackMsg);
		
		// The current trade time followed by four characters from get4Random.
		String mbsSeqNo = DateTools.getCurrentTradeTime() + StringChange.get4Random();

		reqParam = new HashMap<String, String>();
		reqParam.put("tradeId", "merGatherPayOrder");
		reqParam.put("payOrderId", Session.getSession().getAct().getString("sendPosSnK"));
		reqParam.put("YsBuyOrderId", Session.getSession().getUser().getString("TradeSn"));	//流水号
		
		// For a reader of neither type, no device or track fields are added, though the MAC above
		// was still built from psamNo and the encrypted tracks.
		if (isYxb) {
			reqParam.put("divNo", cardInfo.get("divNo"));
			reqParam.put("Div_random", cardInfo.get("Div_random"));
			
			reqParam.put("trackMsg", cardInfo.get("trackMsg"));
			
			reqParam.put("cardNo", cardInfo.get("cardNo"));
			reqParam.put("transTime", cardInfo.get("transTime"));
			reqParam.put("track1Length", cardInfo.get("track1Length"));
			reqParam.put("track2Length", cardInfo.get("track2Length"));
			reqParam.put("track3Length", cardInfo.get("track3Length"));
			
			reqParam.put("diviDevice", "smallbox");
		} else if (cardInfo.get("deviceType").equals(DeviceControl.BBPOS_SMALLBOX_DEVICE)) {
			// BBPOS values go under the same divNo and Div_random keys YXB uses; its tracks are
			// sent separately, with track one always empty.
			reqParam.put("divNo", cardInfo.get("psamNo"));
			reqParam.put("Div_random", cardInfo.get("randomNumber"));
			
			reqParam.put("trackMsgOne", "");
			reqParam.put("trackMsgTwo", cardInfo.get("encTrack2"));
			reqParam.put("trackMsgThree", cardInfo.get("encTrack3"));
			
			reqParam.put("cardNo", cardInfo.get("maskedPAN"));
			reqParam.put("transTime", cardInfo.get("transTime"));
			reqParam.put("track1Length", cardInfo.get("track1Length"));
			reqParam.put("track2Length", cardInfo.get("track2Length"));
			reqParam.put("track3Length", cardInfo.get("track3Length"));
			
			reqParam.put("diviDevice", "BbBox");
		}

		reqParam.put("transMac", tempTrackMsgMd5);
		reqParam.put("cardPwd", encAfterPass);
		reqParam.put("amount", strMoney);
		reqParam.put("expiryDate", "");
		reqParam.put("remark", "");
		reqParam.put("orderId", "");
		reqParam.put("terminalNo", "");
		reqParam.put("mbsSeqNo", mbsSeqNo);

		// The device UUID is sent in the mobileNo field.
		reqParam.put("mobileNo", new DeviceUuidFactory(mContext).getDeviceUuid().toString());
		reqParam.put("mbsc_phoneOS", "0");
		reqParam.put("mbsc_clientVersion", mContext.getString(R.string.app_version));
		reqParam.put("mbsc_channel", "mpos");
		
		reqParam.put("merchantNo", Session.getSession().getUser().getString("MercNo"));
		reqParam.put("merchantSmallNo", Session.getSession().getUser().getString("TermNo"));

		// callback below recognises the reply by a flag equal to this URL's hashCode.
		PubHttp.getInstance().sendXmlHttp(mContext, ConstantsPlugin.PLUGIN_SWIP_PAY_URL, reqParam, true, this);

	}
	
	/**
	 * Does nothing; results are acted on only in callback.
	 */
	@Override
	public void callBack(Object obj) {
	}

	@Override
	public void callback(int flag, Object obj) {
		// Any other flag is ignored.
		if (flag == ConstantsPlugin.PLUGIN_SWIP_PAY_URL.hashCode() ) {
			Datagram data = (Datagram) obj;
			if (data.getSucceed()) {
				// The popup is closed before the success screen starts, with 5 as the
				// successed_FLAG value.
				dismissPopWindow();
				Act.lauchIntent(mContext, "com.evvetia.android.app.success.SuccessedAct",
						"successed_FLAG", 5);
			} else {
				String errMsg = data.getErrMsg();
				ToastShow.showToast(mContext, errMsg);
			}
		
		}
	}

	private void dismissPopWindow() {
		// mPopup is set only by initPopupView, so calling this earlier throws
		// NullPointerException.
		mPopup.dismiss();
	}

}
