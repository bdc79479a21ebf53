/*
 * Screen for paying an order from a wallet account. onCreate inflates the layout, looks up the
 * widgets and fills them from the session's user data, revealing the phone and SMS-code rows only
 * when JProInputCheck.checkIsShowAuthCode returns true. The code button asks the shared AuthCode
 * for an SMS code. The next button runs checkWidget, and if that passes, reqHttp fills the
 * inherited reqParam and body from the session and input fields and sends them. callBack opens the
 * success screen only for a wallet-pay reply with business state "00".
 */
package com.evvetia.android.app.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.util.AccountPwdTools;
import com.selrilor.mobileportal.util.Base64;
import com.selrilor.mobileportal.util.CardTools;
import com.selrilor.mobileportal.util.Constants;
import com.selrilor.mobileportal.util.ConstantsAction;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.JProInputCheck;
import com.selrilor.mobileportal.util.Md5;
import com.selrilor.mobileportal.util.MoneyTools;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.BaseAct;
import com.evvetia.android.app.http.authcode.AuthCode;

/**
 * 醫盛钱包 支付页
 */
public class WalletAct extends BaseAct implements View.OnClickListener, IActionListener {
	/**醫盛商家名*/
	TextView mTxtMerchantName;
	/**醫盛订单号*/
	TextView mTxtOrderId;
	/**醫盛订单金资*/
	TextView mTxtMoney;
	
	/**钱包用户名*/
	TextView mTxtUsername;
	/**钱包账户ID*/
	TextView mTxtAccountid;
	/**钱包可支付金资*/
	TextView mTxtCanpaymoney;
	/**钱包账户类型*/
	TextView mTxtAccuntType;
	/**钱包余资*/
	TextView mTxtBalance;
	/**钱包账户绑定的手机号*/
	TextView mTxtPhoneNum;
	/**钱包验证码，因钱包是短信验证码，非图片*/
	EditText mEdtxtAuthCode;
	/**钱包支付密码*/
	EditText mEdtxtPayPWD;
	/**钱包获取短信验证码按钮*/
	Button mBtnAuthcode;
	/**钱包提交按钮*/
	Button mBtnNext;
	/**钱包忘记密码*/
	TextView mTxtForgetPWD;
	/**钱包账户手机号*/
	LinearLayout mLlayoutPhone;
	/**钱包短信验证码*/
	LinearLayout mLlayoutAuthcode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.plugin_wallet_act);
		// bindWidget must run first, since setWidget writes to the fields it sets.
		bindWidget(); 
		setWidget(); 
	}
	
	/**
	 * @Description: 绑定控件
	 */
	private void bindWidget() {
		mTxtMerchantName= (TextView) findViewById(R.id.plugin_content_head_txt_merchant_name);
		mTxtOrderId= (TextView) findViewById(R.id.plugin_content_head_txt_orderid);
		mTxtMoney= (TextView) findViewById(R.id.plugin_content_head_txt_money);
		mTxtUsername= (TextView) findViewById(R.id.plugin_wallet_txt_username);
		mTxtAccountid= (TextView) findViewById(R.id.plugin_wallet_txt_accountid);
		mTxtCanpaymoney= (TextView) findViewById(R.id.plugin_wallet_txt_canpaymoney);
		mTxtAccuntType= (TextView) findViewById(R.id.plugin_wallet_txt_accounttype);
		mTxtBalance= (TextView) findViewById(R.id.plugin_wallet_txt_money);
		mTxtPhoneNum= (TextView) findViewById(R.id.plugin_wallet_txt_phonenum);
		mEdtxtAuthCode= (EditText) findViewById(R.id.plugin_wallet_edtxt_authcode);
		mEdtxtPayPWD= (EditText) findViewById(R.id.plugin_wallet_edtxt_paypwd);
		mTxtForgetPWD= (TextView) findViewById(R.id.plugin_wallet_txt_forgetpwd);
		mLlayoutPhone= (LinearLayout) findViewById(R.id.plugin_wallet_llayout_phone);
		mLlayoutAuthcode= (LinearLayout) findViewById(R.id.plugin_wallet_llayout_authcode);
		mBtnAuthcode= (Button) findViewById(R.id.plugin_wallet_btn_getauthcode);
		mBtnNext= (Button) findViewById(R.id.plugin_wallet_btn_next);
		
		mBtnAuthcode.setOnClickListener(this);
		mBtnNext.setOnClickListener(this);
	}
	
	/**
	 * @Description: 设置控件
	 */
	private void setWidget() { 
		mTxtMerchantName.setText(Session.getSession().getUser().getString("custNameK"));
		mTxtOrderId.setText(Session.getSession().getUser().getString("orderIdK"));
		mTxtMoney.setText(MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")));
		
		mTxtUsername.setText(Session.getSession().getUser().getString("pl_custName"));
		// The id is always shown with the suffix "(默认)" appended.
		mTxtAccountid.setText(Session.getSession().getUser().getString("pl_accountId")+"(默认)");
		mTxtCanpaymoney.setText(MoneyTools.changeF2Y(Session.getSession().getUser().getString("pl_tranAmount")));
		// Fixed text, not read from the session.
		mTxtAccuntType.setText("一般消费类账户");
		// Copies the order amount already formatted in mTxtMoney, so this shows the order total
		// rather than a session value.
		mTxtBalance.setText(mTxtMoney.getText().toString());
		// The bound phone number is shown masked with stars by CardTools.
		mTxtPhoneNum.setText(CardTools.hidePhoneNumWithStar(Session.getSession().getUser().getString("pl_mobile")));
		String checkPayment=Session.getSession().getUser().getString("pl_checkPayment");
		String checkPaymentAmount=Session.getSession().getUser().getString("pl_checkPaymentAmount");
		String money=Session.getSession().getUser().getString("amountK");
		// When this is false the rows keep their layout visibility, and checkWidget then skips the
		// code check.
		if(JProInputCheck.checkIsShowAuthCode(checkPayment, money, checkPaymentAmount)){
			mLlayoutPhone.setVisibility(View.VISIBLE);
			mLlayoutAuthcode.setVisibility(View.VISIBLE);
		}
		
	}
	
	/*请求钱包支付接口*/
	@Override
	public void reqHttp() {
		// Runs first, before this method adds its message code and body fields to the inherited
		// reqParam and body.
		super.reqHttp();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_WALLET_PAY);

		body.setUserCode(Session.getSession().getUser().getString("pl_userCode"));
		body.setSrcUserCode(Session.getSession().getUser().getString("srcUserCodeK"));
		body.setAccountId(Session.getSession().getUser().getString("pl_accountId"));
		body.setTranType(Session.getSession().getUser().getString("TranType"));
		body.setTradeSn(Session.getSession().getUser().getString("TradeSn"));
		body.setAmount(Session.getSession().getUser().getString("amountK"));
		// The password is hashed by md5Str2, Base64-encoded and wrapped in a String; it is never
		// sent as typed.
		body.setPaymentPWD(new String(Base64.encode(Md5.md5Str2(mEdtxtPayPWD.getText().toString()))));
		// Sent even when the code row is hidden, in which case it is whatever the field holds.
		body.setVCode(mEdtxtAuthCode.getText().toString());
		
		// The reply arrives in callBack below.
		PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);

	}
	
	private boolean checkWidget(){
		// isShown is true only when the row and its parents are visible, so the code is checked
		// only if setWidget revealed it.
		if(mLlayoutAuthcode.isShown()){
			if (!AccountPwdTools.authCodeIsok(this, mEdtxtAuthCode.getText().toString())) {
				return false;
			}
		}
		// The result is read the other way round from authCodeIsok: a true result here blocks
		// submission.
		if(AccountPwdTools.checkPayPwd(this, mEdtxtPayPWD.getText().toString())){
			return false;
		}
		return true;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.plugin_wallet_btn_getauthcode:
			// Requests an SMS code for the session's pl_userCode and pl_mobile, passing the button
			// itself and null as the third argument.
			AuthCode.getInstance().reqHttp(this, mBtnAuthcode, null, Session.getSession().getUser().getString("pl_userCode"), 
					Session.getSession().getUser().getString("pl_mobile"), Constants.MSG_ORDER_PAY_YS_ACCOUNT);
			break;
		case R.id.plugin_wallet_btn_next:
			if(checkWidget()){
				reqHttp();
			}
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// AuthCode is a shared instance that was given this activity and its button, so it is
		// cancelled when the screen is destroyed.
		AuthCode.getInstance().cancel();
	}

	@Override
	public void callBack(Object obj) {
		Group group=(Group) obj;
		// Only wallet-pay replies with business state "00" lead anywhere, opening the success
		// screen with 1 as the successed_FLAG value; any other state does nothing here.
		if(group.getHead().getMsgCode().equals(ConstantsPlugin.PLUGIN_WALLET_PAY)){
			if(group.getBody().getResult().getBusiState().equals("00")){
				Act.lauchIntent(this, "com.evvetia.android.app.success.SuccessedAct", "successed_FLAG", 1);
			}
		}
	}

	@Override
	public void callback(int flag, Object obj) {
		if(flag==ConstantsAction.NET_FAILURE){
		}else if(flag==ConstantsAction.NET_ERRHANDLE){
		}
	}
	
}
