/*
 * Shows order and account details from the Session and lets the user pay by wallet, UnionPay or a
 * card-reader box. Clicks start HTTP requests or device reads. Replies come back in two places:
 * callBack receives JSON Group responses and picks a branch by message code, while callback
 * receives the public-key XML reply and device events and picks a branch by an int flag. For the
 * box, a missing login public key is fetched first and then SwipAct opens. Otherwise a missing
 * terminal serial triggers the PLUGIN_SWIP_ID request, a KSN event starts the swipe, and card data
 * opens the SwipView popup.
 */
package com.evvetia.android.app.base;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrilor.mobileportal.activity.manage.Act;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.JProInputCheck;
import com.selrilor.mobileportal.util.MoneyTools;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.ToastShow;
import com.loopj.android.http.pub.PubHttp;
import com.evvetia.android.app.R;
import com.evvetia.android.app.box.SwipAct;
import com.evvetia.android.app.commondialog.BaseHelper;
import com.evvetia.android.app.device.util.BBPosDevice;
import com.evvetia.android.app.device.util.ConstantsDevice;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.device.util.ItronDevice;
import com.evvetia.android.app.exception.BaseApplication;
import com.evvetia.android.app.view.SwipView;
import com.evvetia.android.app.wallet.WalletAct;

import java.util.HashMap;
import java.util.Map;

/**
 * plugin_choice_act.xml 选择支付方式
 */
public class ChoiceAct extends BaseAct implements OnClickListener, IActionListener {

    /**
     * Reassigned from getApplication() before each device-presence check in getKsn and
     * startSwiper.
     */
    BaseApplication mBApp;
    TextView mTxtMerchantName;
    TextView mTxtOrderId;
    TextView mTxtMoney;
    TextView mTxtUsername;
    TextView mTxtAccountId;
    TextView mTxtAccountType;
    TextView mTxtCanPayMoney;
    RelativeLayout mLayoutUnionpay;
    RelativeLayout mLayoutBox;
    Button mBtnChoiceWallet;

    /**
     * -1 until a successful PLUGIN_SWIP_ID response sets it to DEVICE_ITRON_SMALLBOX, the pay mode
     * that request sends.
     */
    private int intDeviceFlag = -1;
    //银联支付确认框中显示的订单信息
    String orderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plugin_choice_act);
        // Views must be bound before setWidget writes to them, or the text fields would still be
        // null.
        bindWidget();
        //根据接口返回的报文，设置显示内容
        setWidget();
    }

    /**
     * Only the two payment layouts and the wallet button get click listeners; the text views only
     * display values.
     */
    private void bindWidget(){
        mTxtMerchantName = (TextView) findViewById(R.id.plugin_content_head_txt_merchant_name);
        mTxtOrderId = (TextView) findViewById(R.id.plugin_content_head_txt_orderid);
        mTxtMoney = (TextView) findViewById(R.id.plugin_content_head_txt_money);
        mTxtUsername = (TextView) findViewById(R.id.plugin_choice_txt_username);
        mTxtAccountId = (TextView) findViewById(R.id.plugin_choice_txt_accountid);
        mTxtAccountType = (TextView) findViewById(R.id.plugin_choice_txt_accounttype);
        mTxtCanPayMoney = (TextView) findViewById(R.id.plugin_choice_txt_canpaymoney);

        mLayoutUnionpay = (RelativeLayout) findViewById(R.id.plugin_choice_llayout_unionpay);
        mLayoutBox = (RelativeLayout) findViewById(R.id.plugin_choice_llayout_device_box);

        mBtnChoiceWallet = (Button) findViewById(R.id.choice_act_btn_wallet_pay);

        mLayoutUnionpay.setOnClickListener(this);
        mLayoutBox.setOnClickListener(this);
        mBtnChoiceWallet.setOnClickListener(this);
    }

    private void setWidget(){
        // Every value comes from the Session user store, and amounts (amountK, pl_tranAmount) go
        // through MoneyTools.changeF2Y before display.
        mTxtMerchantName.setText(Session.getSession().getUser().getString("custNameK"));
        mTxtOrderId.setText(Session.getSession().getUser().getString("orderIdK"));
        mTxtMoney.setText(MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")) );
        mTxtUsername.setText(Session.getSession().getUser().getString("pl_custName"));
        mTxtAccountId.setText(Session.getSession().getUser().getString("pl_accountId") + "(默认)");
        mTxtAccountType.setText("一般消费类账户");
        mTxtCanPayMoney.setText( MoneyTools.changeF2Y(Session.getSession().getUser().getString("pl_tranAmount")) );
        // The isunionpay string is formatted with the order id and converted amount and kept for
        // the UnionPay confirm dialog opened in callBack.
        orderInfo = getResources().getString(R.string.isunionpay, Session.getSession().getUser().getString("orderIdK"),
                MoneyTools.changeF2Y( Session.getSession().getUser().getString("amountK") ) );
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //选择资金账户
            case R.id.choice_act_btn_wallet_pay:
                // The check result is negated, so the wallet screen opens only when
                // checkTradeMoney returns false.
                if( !checkAccount() ){
                    Act.lauchIntent(this, WalletAct.class);
                }
                break;
            //选择银联
            case R.id.plugin_choice_llayout_unionpay:
                unionpayReqHttp();
                break;
            //选择盒子硬件
            case R.id.plugin_choice_llayout_device_box:
                // Order of checks: with no loginPubkeyK in the user store, the key is fetched.
                // With a key but no sendPosSnK in the act store, a terminal serial is requested.
                // With both present, the BBPOS KSN is read directly.
                if( TextUtils.isEmpty(Session.getSession().getUser().getString("loginPubkeyK")) ){
                    phonePosReqHttp();
                } else {
                    if( TextUtils.isEmpty(Session.getSession().getAct().getString("sendPosSnK")) ){
                        evvetiaReqHttp();
                    } else {
                        getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
                    }
                }
                break;
        }
    }

    /**
     * 检查账户余额
     */
    private boolean checkAccount(){
        //需要校验
        String checkMyPayment = Session.getSession().getUser().getString("pl_checkMyPayment");
        //应还款
        String myPaymentAmount = Session.getSession().getUser().getString("pl_myPaymentAmount");
        //最小还款额
        String paymentAmount = Session.getSession().getUser().getString("pl_paymentAmount");
        //可用余额
        String canPaymoney = Session.getSession().getUser().getString("pl_tranAmount");
        //交易金额
        String money = Session.getSession().getUser().getString("amountK");

        // Passes the check flag, trade amount, payment due, minimum payment and available balance,
        // in that order, to JProInputCheck.
        return JProInputCheck.checkTradeMoney(this, checkMyPayment, money, myPaymentAmount, paymentAmount, canPaymoney);
    }

    /**
     * 连接线上网络，获取因盛公钥
     */
    private void phonePosReqHttp(){
        reqParam = new HashMap<String, String>();
        reqParam.put("tradeId", "merPubDataBySDK");
        // callback recognises this reply by comparing its flag with
        // PLUGIN_SWIP_PUBLIC_URL.hashCode().
        PubHttp.getInstance().sendXmlHttp(this, ConstantsPlugin.PLUGIN_SWIP_PUBLIC_URL, reqParam, true, this);
    }

    /**
     * 获取银联交易校验码
     */
    public void unionpayReqHttp(){
        // Rebuilt from scratch so no field of a previous request is carried over; the reply is
        // handled in callBack under PLUGIN_UNIONPAY_CODE.
        reqParam = new HashMap<String, String>();
        body = new BodyInfo();
        reqParam.put("msgCode", ConstantsPlugin.PLUGIN_UNIONPAY_CODE);
        //用户ID
        body.setUserCode("");
        //交易金额
        body.setAmount( Session.getSession().getUser().getString("amountK") );
        //商户交易的唯一标识
        body.setTradeSn( Session.getSession().getUser().getString("TradeSn") );
        //商户系统下的用户编号
        body.setSrcUserCode( Session.getSession().getUser().getString("srcUserCodeK") );

        PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);
    }

    /**
     * 因盛硬盒首次发起交易
     */
    private void evvetiaReqHttp(){
        reqParam = new HashMap<String, String>();
        body = new BodyInfo();
        reqParam.put("msgCode", ConstantsPlugin.PLUGIN_SWIP_ID);
        //用户ID
        body.setUserCode("");
        //商户系统下的用户编号
        body.setSrcUserCode( Session.getSession().getUser().getString("srcUserCodeK") );
        //交易金额
        body.setAmount( Session.getSession().getUser().getString("amountK") );
        //商户交易的唯一标识
        body.setTradeSn( Session.getSession().getUser().getString("TradeSn") );
        //支付方式
        body.setPayMode( ConstantsPlugin.DEVICE_ITRON_SMALLBOX + "" );
        // Pay mode is sent as the decimal string of DEVICE_ITRON_SMALLBOX. When the reply's
        // busiState is "00", callBack saves sendPosSnK in the act store, so the next box click
        // skips this request and reads the KSN instead.
        PubHttp.getInstance().sendHttp(this, reqParam, body, true, this);
    }

    /**
     * 读取设备KSN
     *
     */
    private void getKsn(int deviceflag){
        // The application object reports whether a reader is attached; only the BBPOS flag acts,
        // so any other deviceflag with a device present does nothing.
        mBApp = (BaseApplication)getApplication();
        if (mBApp.isHaveDevice()) {
            // 请求参数: 设备类型, 提示语句, 上下文, 监听器
            if (deviceflag == ConstantsPlugin.DEVICE_BBPOS_POS) {
                MyLogger.aLog().i("读取bbpos ksn");
                // This activity is passed as context and listener; callback starts the swipe when
                // it receives the GET_KSN_BBPOS flag.
                DeviceControl.getInstance().initDevControl(DeviceControl.BBPOS_SMALLBOX_DEVICE,
                        getResources().getString(R.string.device_connect_ing), this, this);
                BBPosDevice.getInstance().getKsn();
            }
        } else {
            // With no device attached, the user is only told to insert one and no read is started.
            ToastShow.showToast(this,"请插入设备");
        }
    }

    /**
     * 设备开始刷卡操作
     *
     * @param deviceflag
     */
    private void startSwiper(int deviceflag) {
        // Same presence check as getKsn. BBPOS needs initDevControl followed by an explicit
        // startSwipe, while the Itron branch only initialises control. Flags other than these two
        // do nothing.
        mBApp = (BaseApplication)getApplication();
        if (mBApp.isHaveDevice()) {
            if (deviceflag == ConstantsPlugin.DEVICE_BBPOS_POS) {
                DeviceControl.getInstance().initDevControl(DeviceControl.BBPOS_SMALLBOX_DEVICE,
                        getResources().getString(R.string.device_connect_ing), this, this);
                BBPosDevice.getInstance().startSwipe();
            } else if (deviceflag == ConstantsPlugin.DEVICE_ITRON_SMALLBOX) {
                // The Itron small box swipes as soon as its control is initialised.
                DeviceControl.getInstance().initDevControl(DeviceControl.ITRON_YXB_DEVICE,
                        getResources().getString(R.string.device_connect_ing), this, this);
            }
        } else {
            ToastShow.showToast(this,"请插入设备");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result, whatever its request or result code, is passed to UnionPayResult
        // to check the UnionPay outcome.
        UnionPayResult.getInstance(ChoiceAct.this).checkUPayResult(data);
    }

    /**
     * 银联交易校验码 / 因盛硬盒交易
     *
     * @param obj
     */
    @Override
    public void callBack(Object obj) {
        // obj is cast to Group without a check. The head's message code selects the branch, and
        // only busiState "00" is acted on; any other state falls through with no message to the
        // user.
        Group group = (Group)obj;
        //银联
        if ( group.getHead().getMsgCode().equals(ConstantsPlugin.PLUGIN_UNIONPAY_CODE) ){
            if ( group.getBody().getResult().getBusiState().equals("00") ) {
                //交易校验码，根据需求进行相应的操作
                String tn = group.getBody().getContent().getReceiveBankSn();
                BaseHelper.show2BtnDialogUnionPay(ChoiceAct.this, "确认",
                        orderInfo, R.drawable.info, tn);
            }
        }
        //因盛
        else if ( group.getHead().getMsgCode().equals(ConstantsPlugin.PLUGIN_SWIP_ID) ) {
            // On "00", the reply's order id and terminal serial are saved in the act store, where
            // the box click branch looks for sendPosSnK. The BBPOS KSN read follows.
            if (group.getBody().getResult().getBusiState().equals("00")) {
                //订单号
                Session.getSession().getAct().set("orderIdK", group.getBody().getContent().getOrderId());
                //终端流水号
                Session.getSession().getAct().set("sendPosSnK", group.getBody().getContent().getSendPosSn());
                //选择为因盛盒子
                intDeviceFlag = ConstantsPlugin.DEVICE_ITRON_SMALLBOX;
                getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
            }
        }
    }

    /**
     * Flags are compared in a fixed order: the public-key URL hash, ItronDevice.GET_KSN_TWO, 111,
     * ConstantsDevice.GET_KSN_BBPOS, then the two card-data flags. An unmatched flag is ignored.
     */
    @Override
    public void callback(int flag, Object obj) {
        //线上公钥
        if (flag == ConstantsPlugin.PLUGIN_SWIP_PUBLIC_URL.hashCode()){
            Datagram data = (Datagram)obj;
            // On success the key is stored as loginPubkeyK, so later box clicks skip the fetch; on
            // failure the reply's error message is shown as a toast.
            if (data.getSucceed()) {
                Session.getSession().getUser().set("loginPubkeyK", data.get("loginPubkey"));
                //公钥获取成功 直接跳转到刷卡界面
                Act.lauchIntent(this, SwipAct.class);
            } else {
                String errMsg = data.getErrMsg();
                ToastShow.showToast(this, errMsg);
            }
        }
        else if (flag == ItronDevice.GET_KSN_TWO) {
            //因盛硬盒交易
            startSwiper(ConstantsPlugin.DEVICE_ITRON_SMALLBOX);
        }
        //操作成功
        else if ( flag == 111 ){
            // Flag 111 reads the BBPOS KSN again through the same path as a box click.
            getKsn(ConstantsPlugin.DEVICE_BBPOS_POS);
        }
        //安全认证成功，可以开始刷卡了
        else if ( flag == ConstantsDevice.GET_KSN_BBPOS ){
            //因盛硬盒读取卡号
            startSwiper(ConstantsPlugin.DEVICE_BBPOS_POS);
        }
        //因盛硬盒刷卡成功，获取信息success
        //获取PAN，
        else if (flag == ItronDevice.ENC_ABSTRACT_SMALLBOX) {
            //解密卡号成功
            Map<String, String> cardInfo = (Map<String, String>)obj;
            // The Itron card map is shown without checking maskedPAN. mTxtMerchantName only
            // supplies the window, and the popup is placed at screen centre.
            SwipView.getInstance().initPopupView(this, MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")),
                    cardInfo, this);
            SwipView.getInstance().mPopup.showAtLocation(mTxtMerchantName, Gravity.CENTER, 0, 0);
        }
        //获取密文卡号
        else if ( flag == ConstantsDevice.ENC_ABSTRACT_BBPOS ){
            //解密后的卡号
            Map<String, String> cardInfo = (Map<String, String>)obj;
            // TextUtils.isEmpty covers both null and "", so a missing or blank masked card number
            // asks the user to swipe again instead of opening the popup.
            if ( !TextUtils.isEmpty(cardInfo.get("maskedPAN"))){
                //显示卡号,并输入密码
                SwipView.getInstance().initPopupView(this, MoneyTools.changeF2Y(Session.getSession().getUser().getString("amountK")),
                        cardInfo, this);
                SwipView.getInstance().mPopup.showAtLocation(mTxtMerchantName, Gravity.CENTER, 0, 0);
            } else {
                ToastShow.showToast(this,"刷卡失败，请重新刷卡");
            }
        }

    }
}
