/*
 * Collects int codes used in device exchanges: FSK_ names hold result or error codes, ENC_ and
 * GET_ names hold request or step codes, and a few others mark display or print steps. The class
 * has only static final constants and no behavior, so callers compare sent or received values
 * against them. Several values are shared by two names, so a single switch on the raw value cannot
 * separate them; the meaning depends on where the value is read.
 */
package com.evvetia.android.app.device.util;

public class ConstantsDevice 
{
	public  static final int FSK_SUCCESS = 0X00;//成功
	public  static final int FSK_TIME_OUT =0X01;//超时 
	public  static final int FSK_PSAM_ATTESTATION_FAIL = 0X02;//PSAM认证失败	
	public  static final int FSK_PSAM_POWERON_FAIL_OR_INEXISTENCE =0X03;//PSAM上电失败或不存在
	public  static final int FSK_PASM_OPER_FAIL =0X04;//PSAM操作失败
	public  static final int ENC_ABSTRACT_SMALLBOX = 0X33;
	public  static final int ENC_ABSTRACT_TWO_TO_ONE = 0X34;
	public  static final int FSK_PSAM_EXCEPTION = 0X0F;
	public  static final int FSK_USER_CANCEL = 0X0E;
	public  static final int FSK_DEVICE_ENC_FAIL = 0X0C;
	public  static final int FSK_MAC_CRC_ERROR = 0X0B;
	public  static final int FSK_USER_EXIT = 0X0A;
	public  static final int ENC_ABSTRACT = 0X05;
	public  static final int ENC_ABSTRACT_BBPOS = 0XE0;
	/**
	 * GET_KSN equals FSK_TIME_OUT (1), and SWIPPING below equals FSK_PSAM_ATTESTATION_FAIL (2).
	 */
	public  static final int GET_KSN = 0X01;
	public  static final int GET_CARDNO = 0X06;
	public  static final int SWIPPING = 0X02;
	public  static final int FSK_GET_POWER_FAIL = 0X50;
	/**
	 * GET_KSN_TWO shares 0x0B with FSK_MAC_CRC_ERROR, and GET_KSN_THREE shares 0x0C with
	 * FSK_DEVICE_ENC_FAIL.
	 */
	public  static final int GET_KSN_TWO = 0X0B;
	public  static final int GET_KSN_THREE = 0X0C;
	/**
	 * Hex digit case does not matter, so 0Xe0 is the same value as ENC_ABSTRACT_BBPOS.
	 */
	public  static final int FSK_SEND_DATA_AGAIN_FAIL = 0Xe0;
	public  static final int FSK_MAC_TK_CRC_ERROR = 0XFE;//MAC TK校验失败
	public  static final int FSK_DEVICE_ID_ERROR = 0XFD;//秘钥校验失败，非法的设备
	public  static final int FSK_DATA_CONTENT_ERROR = 0XFC;//非法报文数据内容
	public  static final int FSK_DATA_LENGTH_ERROR = 0XF7;//非法的报文数据长度
	public  static final int FSK_CRC_AND_ERROR = 0XFF;//CRC校验失败
	/**
	 * Decimal 3, the same value as FSK_PSAM_POWERON_FAIL_OR_INEXISTENCE.
	 */
	public  static final int PRINT_XIAO_PIAO = 3;//售后小票打印	
	public  static final int FSK_REC_DATA_SUCCESS  = 0X80;//接收成功
	public  static final int FSK_NO_SPACE = 0X40;//存储空间不足
	public  static final int FSK_NOMATCH_MAIN_ORDER = 0X20;//没有匹配的主交易
	public  static final int FSK_NOMATCH_SUB_ORDER = 0X21;//没有匹配的子交易
	/**
	 * 4 matches FSK_PASM_OPER_FAIL.
	 */
	public  static final int SHOW_HUI_XIAN = 0X4;
	public  static final int FSK_UNRECOG = 0XF0;//交易服务 未知
	public  static final int FSK_UNRECOG_MAIN_ORDERCODE = 0XF1;//未识别主交易码
	public  static final int FSK_UNRECOG_SUB_ORDERCODE = 0XF2;//未识别子交易码
	public  static final int FSK_NONSUPPORT_ORDER = 0XF3;//存在交易不支持
	public  static final int FSK_RANDOM_LENGTH_ERROR = 0XF4;//rdn长度不一样
	public  static final int FSK_NONSUPPORT_BUJIAN = 0XF5;//不支持充值补贴，完成打款操作
	public  static final int FSK_NONSUPPORT_MOSHI = 0XF6;//不支持当前模式
	public  static final int GET_KSN_TWO_ERROR = 0X6F;//获取终端信息异常 
	public  static final int FSK_DEVICE_DAIJI_SHOW_FAIL = 0XE1;
	/**
	 * Same 0xE1 as FSK_DEVICE_DAIJI_SHOW_FAIL on the line above.
	 */
	public  static final int GET_KSN_BBPOS = 0XE1;
}
