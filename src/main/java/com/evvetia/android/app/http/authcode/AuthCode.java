/*
 * A 60-second countdown tied to a button, used when requesting an SMS verification code. reqHttp
 * stores the button and sends the request; only a successful reply starts the shared timer and
 * shows a toast. Each one-second tick disables the button and shows the seconds left, and onFinish
 * re-enables it. reqHttp must run before the timer starts, because the tick callbacks use the
 * stored button.
 */
package com.evvetia.android.app.http.authcode;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.selrilor.mobileportal.http.pub.action.Action;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.map.AreaContext;
import com.selrilor.mobileportal.util.Constants;
import com.selrilor.mobileportal.util.ToastShow;
import com.loopj.android.http.AbstractHttp;
import com.loopj.android.http.pub.Http;

import java.util.HashMap;

public class AuthCode  extends CountDownTimer{
	public static AuthCode mAuthCode = null;
	private Button mBtn;
	public AuthCode(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}
	
	/**
	 * Lazy and unsynchronized. All callers share one timer, so ticks update whichever button the
	 * last reqHttp call stored.
	 */
	public static AuthCode getInstance() {
		if (mAuthCode == null) {
			mAuthCode = new AuthCode(60 * 1000, 1000);
		}
		return mAuthCode;
	}
	
	public void reqHttp(Context ctx , Button btn,
			TextView txtVew,String mUserCode,String mPhone,String activePhone_code){
		mBtn = btn;
		String url = AbstractHttp.BASE_URL+"/mobilegate/login.do";
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("msgCode", Constants.PHONE_AUTHCODE_CODE);
		BodyInfo bd = new BodyInfo();
		bd.setUserCode(mUserCode);
		bd.setMobile(mPhone);
		bd.setFunCode(activePhone_code);
		Http.send(url, map, bd, ctx,true, new Action() {
			
			@Override
			public void execute(AreaContext areaContext) {
				if (!areaContext.getErr().isErr()) {
					// Starts the shared singleton rather than this instance; the two are the same
					// object when it was obtained through getInstance.
					mAuthCode.start();
					ToastShow.showToast(context, "已向你手机发送验证码");
				}
			}
			
			@Override
			public void errHandle(Exception e) {
			}
		});
	}

	@Override
	public void onFinish() {
		mBtn.setText("重新获取");
		mBtn.setClickable(true);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		mBtn.setClickable(false);
		// Integer division truncates. For example, 59,980 ms left shows "59s重新获取".
		mBtn.setText(millisUntilFinished / 1000 + "s"+"重新获取");
	}

}
