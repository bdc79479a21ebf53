/*
 * Gathers string and integer keys shared across the app: the platform name, POS device codes 15 to
 * 18, plugin codes "YS001" to "YS006", server paths, and two-digit SMS purpose codes. ACCOUNT_TYPE
 * and CUS_TYPE are single-quoted JSON in the body/basicdata list of code and name pairs that
 * JproGetInfo reads; for example, getName(CUS_TYPE, "B") gives "企业". Apart from the device codes,
 * the fields are not final.
 */
package com.selrilor.mobileportal.util;

/**
 * main页面插件唯一标识常量类,在增加插件时请在此类中添加标识符
 * 
 * 
 */
public class ConstantsPlugin {

	// 平台
	public static String Platform = "android";

	// POS设备类型
	/** 小盒子设备 */
	public static final int DEVICE_ITRON_SMALLBOX = 15;
	/** 2合1设备 */
	public static final int DEVICE_ITRON_TWO_TO_ONE = 16;
	/** 大pos */
	public static final int DEVICE_ITRON_BIG_POS = 17;
	/** bbPos */
	public static final int DEVICE_BBPOS_POS = 18;

	// 账户类型
	public static String ACCOUNT_TYPE = "{'body':{'basicdata':[" + "{'code':'01','name':'一般消费类账户'}," + "{'code':'02','name':'理财类账户'}"
			+ "]}}";

	// 客户类型
	public static String CUS_TYPE = "{'body':{'basicdata':" + "[{'code':'B','name':'企业'}," + "{'code':'C','name':'个人'}" + "]}}";

	/** 登录 */
	public static String PLUGIN_LOGIN_CODE = "YS001";
	/** 帐号订单 */
	public static String PLUGIN_ORDERINFO_CODE = "YS002";
	/** 银联支付标识符号 */
	public static String PLUGIN_UNIONPAY_CODE = "YS003";
	/** 钱包支付标识符号 */
	public static String PLUGIN_WALLET_PAY = "YS004";
	/** APP更新 */
	public static String PLUGIN_UPDATE_APP = "YS005";

	/** 订单支付-商户充值 */
	public static String PLUGIN_SWIP_ID = "YS006";
	/** 订单支付-商户充值 */
	public static String PLUGIN_SWIP_PAY_URL = "/mer/merGatherPayOrder.do";
	/** 补充其他信息-必填 */
	public static String PLUGIN_SWIP_PUBLIC_URL = "/mer/pub/merPubDataBySDK.do";

	/**
	 * 短信获取验证码
	 */

	/** 登陆找回密码-用户修改登陆密码 */
	public static String MSG_LOGIN_FIND_PWD_AUTHCODE = "00";
	/** 支付密码找回-用户根据短信验证码设置支付密码 */
	public static String MSG_PAY_PWD_AUTHCODE = "01";
	/** 修改密码问题 */
	public static String MSG_UPDATE_PWD_QUESTION = "02";
	/** 手机号绑定 */
	public static String MSG_PHONE_BIND = "03";
	/** 手机号解绑 */
	public static String MSG_PHONE_UNBIND = "04";
	/** 获得手机信息，判断是否登录或者未注册 */
	public static String MSG_PHONE_LOGIN = "05";
	/** 基金信息请求 */
	public static String MSG_DEFUND_INFO = "06";
	/**
	 * Code "07" of the SMS sequence; the codes run from "00" to "14" without gaps, so each value
	 * stays unique.
	 */
	public static String MSG_PHONENUM_REGISTER = "07";
	/** 消费 */
	public static String MSG_TRANSFER_PAY = "08";
	/** 基金买 */
	public static String MSG_DEFUND = "09";
	/** 订单支付 */
	public static String MSG_ORDER_PAY_YS_ACCOUNT = "10";
	/** 修改登录密码 */
	public static String MSG_UPDATE_LOGIN_PWD = "11";
	/** 修改支付密码 */
	public static String MSG_UPDATE_PAY_PWD = "12";
	/** 转账取款 */
	public static String MSG_TRANSFER_GETMONEY = "13";
	/** 帐户间转账 */
	public static String MSG_TRANSFER_ACCOUNT_TO_ACCOUNT = "14";

	public static String SDK_PAY_FILE = "sdk_file";

	public static String SDK_PAY_MERCHANT_KEY = "merchantK";

}
