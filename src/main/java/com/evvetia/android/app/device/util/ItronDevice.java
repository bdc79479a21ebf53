/*
 * Drives card-reader hardware through two vendor libraries: a CSwiper for the small-box reader, or
 * a CommandController for the other two device kinds, chosen in initDevice. A caller gets the
 * shared instance, calls initDevice first, then operaterDevice, which starts a worker thread that
 * picks one operation by command code: read a PSAM number or KSN, read an encrypted card, start a
 * swipe, or print a receipt. In the controller card path, Get_CardTrack reads the card and builds
 * a digest string, and EncAbstract has the device encrypt that string's MD5 before the collected
 * map goes to the listener. Results go out through IActionListener.callback, and status or error
 * text goes through two Handlers. The fields cardInfo, cmdret and keyIndex carry state from one
 * step to the next.
 */
package com.evvetia.android.app.device.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.util.DateTools;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.Md5;
import com.selrilor.mobileportal.util.MyLogger;
import com.evvetia.android.app.commondialog.CustomDialogView;
import com.itron.android.ftf.Util;
import com.itron.cswiper4.CSwiper;
import com.itron.cswiper4.CSwiperStateChangedListener;
import com.itron.cswiper4.DecodeResult;
import com.itron.protol.android.CommandController;
import com.itron.protol.android.CommandReturn;
import com.itron.protol.android.CommandStateChangedListener;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * ysb /bigpos /bigtwoToOne
 *
 */
public class ItronDevice {
	/**
	 * Command codes read by OperateDeviceThread.run; several are also passed as the first argument
	 * of IActionListener.callback so the listener can tell which result arrived.
	 */
	public static final int ENC_ABSTRACT_TWO_TO_ONE = 52;//摘要加密
	public static final int ENC_ABSTRACT_SMALLBOX = 51;//小盒
	public static final int PRINT_XIAO_PIAO = 3;//打印小票
	public static final int GET_KSN = 1;//获取ksn
	public static final int GET_KSN_TWO = 11;//获取ksn
	public static final int GET_KSN_THREE = 12;//获取ksn
	public static final int ENC_ABSTRACT = 5;//摘要计算
	public static final int SWIPPING = 2;//刷卡
	public static final int SHOW_HUI_XIAN = 4;
	public static final int GET_CARDNO = 6;//得到卡号
	/**
	 * initDevice creates only one of cSwiperController and cmdctrl, depending on the device type,
	 * and each method uses only its own device's controller.
	 */
	public CSwiper cSwiperController;//jar包插件
	public CommandController cmdctrl;
	public CSwiperListener cSwiperListener;//添加监听器
	public CommandStateListener cmdslst;
	/**
	 * Created lazily by getInstance, so every caller shares one set of the fields below, including
	 * handlers and listener.
	 */
	public static ItronDevice mItronDevice;
	private String tradeTime;
	/**
	 * mhandler receives DeviceControl.DEVICE_ERROR or DEVICE_OK messages whose obj is a String;
	 * mHanderDialog receives CustomDialogView.INT_TEXTSHOW prompt text. Either may be null, and
	 * each send checks first.
	 */
	private Handler mhandler, mHanderDialog;
	private Context mContext;
	/**
	 * Set only by operaterDevice; CSwiperListener.onDecodeCompleted uses it because the swipe
	 * result arrives later, outside any call that has an action argument.
	 */
	private IActionListener mIActionListener;
	private OperateDeviceThread operateDeviceThread;// 操作硬件的线程

		byte[] check_key = null;
	/**
	 * The null check and creation are not synchronized, so the first call should come from a
	 * single thread.
	 */
	public static ItronDevice getInstance(){
		if (mItronDevice==null) {
			mItronDevice=new ItronDevice();
			
		}
		return mItronDevice;
	}
	
	/** 
	 * 初始化设备
	 * @param deviceType yxb_device(银新宝)/big_pos_device/big_two_to_one_device
	 **/
	public void initDevice(String deviceType ,Context context,Handler handler, Handler handlerDialog,IActionListener action){
		// Context and handlers are stored before the device branch, so the listener callbacks of
		// either device can post messages.
		mhandler = handler;
		mHanderDialog = handlerDialog;
		mContext = context;
		// deviceType must be non-null. A type matching none of the three constants leaves both
		// controllers as they were.
		if (deviceType.equals(DeviceControl.ITRON_YXB_DEVICE)) {//小金盒
			cSwiperListener = new CSwiperListener();
			cSwiperController = CSwiper.GetInstance(context, cSwiperListener);
		}else if (deviceType.equals(DeviceControl.ITRON_BIG_POS_DEVICE)) {
			cmdslst = new CommandStateListener();
			cmdctrl = new CommandController(context, cmdslst);
			// The controller is powered up right after creation; the big-pos and two-to-one
			// branches do exactly the same thing.
			cmdctrl.Init(null);//上电
		}else if (deviceType.equals(DeviceControl.ITRON_TWO_TO_ONE_DEVICE)) {
			cmdslst = new CommandStateListener();
			cmdctrl = new CommandController(context, cmdslst);
			cmdctrl.Init(null);//上电
		}
	}
	
	/**
	 * 异步操作设备线程
	 * @param command 枚举
	 * @param money 金额
	 * 
	 **/
	public void operaterDevice(int command,String money, String[] print,String md5,int num, IActionListener action){
		content=money;
		mIActionListener = action;
		// Each call starts a new thread. The reference to any earlier thread is overwritten, not
		// stopped, so two device operations can overlap if calls come quickly.
		operateDeviceThread = new OperateDeviceThread(command, money, print, md5, action,num);
		operateDeviceThread.start();// 启动设备操作线程
	}
	
	//读取ksn
		public String getBigPosPsam(IActionListener action){
			String big=null;
			this.cmdret = new CommandReturn();
			cardInfo = new HashMap<String, String>();
			this.cmdret = cmdctrl.Get_PsamNo();
			if(this.cmdret != null && this.cmdret.Return_PSAMNo != null)
				Util.BinToHex(this.cmdret.Return_PSAMNo, 0, this.cmdret.Return_PSAMNo.length);
			new CommandReturn();//第二次
			// This local cmdret hides the field of the same name, so the field keeps the first
			// reply.
			CommandReturn cmdret = cmdctrl.Get_PsamNo();  
			if(cmdret != null && cmdret.Return_PSAMNo != null){
				Util.BcdToString(cmdret.Return_PSAMNo);
				
				cmdctrl.getlistener().onGetKsn("PSAM:"+Util.BcdToString(cmdret.Return_PSAMNo));
				action.callback(GET_KSN, Util.BcdToString(cmdret.Return_PSAMNo));
				big=Util.BcdToString(cmdret.Return_PSAMNo);
				}
			else{
			// A null reply and FSK_TIME_OUT both give the timeout text. Any other failure includes
			// the numeric Return_Result in the text.
			if (cmdret!=null&&cmdret.Return_Result==ConstantsDevice.FSK_TIME_OUT) {
				cmdctrl.getlistener().onGetKsn("命令处理超时");
				
			}else if (cmdret!=null) {
				cmdctrl.getlistener().onGetKsn("命令处理错误,返回状态"+cmdret.Return_Result);
			}else {
				cmdctrl.getlistener().onGetKsn("命令处理超时");
			}
			}		
			
			return big;		
		}
		//读取小金盒ksn
			public String getSmallboxKsn(IActionListener action){
				String ksn=null;
				try {
					ksn=cSwiperController.getKSN();
				} catch (Exception e) {
				}
				
				action.callback(GET_KSN_TWO, ksn);
				return ksn;
				
			}

	/**
	 * cardInfo is replaced with a new map at the start of each operation, and cmdret holds the
	 * latest controller reply. keyIndex is set by Get_CardTrack and read again by EncAbstract, so
	 * the two must run in that order.
	 */
	private Map<String, String> cardInfo;
	private CommandReturn cmdret; //声明返回值
	private String content=null;
	private int keyIndex=0;
	
	/**
	 * run passes type 8 for ENC_ABSTRACT and 3 for ENC_ABSTRACT_TWO_TO_ONE. The value goes to
	 * StringChange.randomByte to build the random bytes that the device and the later digest
	 * encryption both use.
	 */
	public void Get_CardTrack(String money ,int type,String md5,IActionListener action) {//读取卡信息
			cmdret = new CommandReturn();
			cardInfo = new HashMap<String, String>();
			byte[] Parameter_Random = null;//获取随机数
			byte[] append_data = null;
			// 0x1E is 30; it is passed to the device as a single byte.
			int ProcTimeout = 0x1E;  //读卡超时时间
			Parameter_Random = StringChange.randomByte(type);
			byte[] cash = StringChange.Str2Byte(money);
			append_data = new byte[1];
			// The index is the constant "1", so keyIndex becomes 1. That one index is used for the
			// main, MAC and data keys here and again in EncAbstract.
			String strKeyIndex = "1";
			if (TextUtils.isEmpty(strKeyIndex)) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "密钥索引异常,请重新登录"));
				return;
			}
	
			keyIndex = Integer.parseInt(strKeyIndex);//密钥索引
			// Blocks the worker thread until the device replies. The reply replaces the field
			// cmdret, which checkResult reads next.
			cmdret = cmdctrl.Get_ExtCtrlConOperator(1,
					keyIndex,//密钥索引-主密钥根据实际填写
					keyIndex,  //MAC密钥索引
					keyIndex,        //数据加密密钥索引
					(byte) ProcTimeout,
					Parameter_Random, //加密随机数
					cash, //金额
					append_data, //扩展数据
					50);//校验类型
				
				
				String Return_CardNo = null;//卡号
				String Return_Cmd = null;
				String Return_PSAMNo = null;//PSAM卡号
				String Return_PSAMPIN = null;//加密卡号+有效期+pin
				String Return_PSAMTrack = null;//密文磁道
				String md5s=md5;
				String Return_RecvData = null;//接收数据
				String Return_TerSerialNo = null;//设备唯一号
				int Track1Length = 0;
				// Defaults sent onward: track 1 is 0, track 2 is 48, and track 3 is 0 unless the
				// track ciphertext is longer.
				int Track2Length = 48;
				int Track3Length = 0;
				if (md5s==null) {
					md5s="";
				}
				// If the reply is not FSK_SUCCESS, checkResult has already posted the error to
				// mhandler, and the method ends without a callback.
				if (checkResult(cmdret)) {
					if(cmdret.Return_CardNo != null)
						Return_CardNo = StringChange.stringCut(Util.BinToHex(cmdret.Return_CardNo, 0, cmdret.Return_CardNo.length));
					if(cmdret.Return_Cash != null)
						Util.BinToHex(cmdret.Return_Cash, 0, cmdret.Return_Cash.length);
					if(cmdret.Return_CheckValue != null)
						Util.BinToHex(cmdret.Return_CheckValue, 0, cmdret.Return_CheckValue.length);
					if(cmdret.Return_Cmd != null)
						Return_Cmd = Util.BinToHex(cmdret.Return_Cmd, 0, cmdret.Return_Cmd.length);
					if(cmdret.Return_ENCCardNo != null)
						Util.BinToHex(cmdret.Return_ENCCardNo, 0, cmdret.Return_ENCCardNo.length);
					if(cmdret.Return_PAN != null)
						Util.BinToHex(cmdret.Return_PAN, 0, cmdret.Return_PAN.length);
					if(cmdret.Return_PSAMMAC != null)
						Util.BinToHex(cmdret.Return_PSAMMAC, 0, cmdret.Return_PSAMMAC.length);
					if(cmdret.Return_PSAMNo != null)
						Return_PSAMNo = Util.BinToHex(cmdret.Return_PSAMNo, 0, cmdret.Return_PSAMNo.length);
					if(cmdret.Return_PSAMPIN != null){
						Return_PSAMPIN = Util.BinToHex(cmdret.Return_PSAMPIN, 0, cmdret.Return_PSAMPIN.length);
					}
					if(cmdret.Return_PSAMRandom != null)
						Util.BinToHex(cmdret.Return_PSAMRandom, 0, cmdret.Return_PSAMRandom.length);
					if(cmdret.Return_PSAMTrack != null){
						Return_PSAMTrack = Util.BinToHex(cmdret.Return_PSAMTrack, 0, cmdret.Return_PSAMTrack.length);
	
						// The hex track string is split at 64 characters. For example, 100 hex
						// characters give Track2Length 48 and Track3Length 36.
						if (Return_PSAMTrack.length()>64) {
							Track2Length = 48;
							Track3Length = Return_PSAMTrack.substring(64).length();
						}
				}
					if(cmdret.Return_RecvData != null)
						Return_RecvData = Util.BinToHex(cmdret.Return_RecvData, 0, cmdret.Return_RecvData.length);
					if(cmdret.Return_TerSerialNo != null)
						Return_TerSerialNo = Util.BinToHex(cmdret.Return_TerSerialNo, 0, cmdret.Return_TerSerialNo.length);
					
					Byte Return_Result = cmdret.Return_Result;	
					byte Return_Version = cmdret.Return_Version;
	
					String tradeTime = DateTools.getCurrentTradeTime();
					// Drops the last 8 hex characters of the PIN block. For example, 24 characters
					// keep the first 16. A non-null value must have at least 8 characters.
					String psamPin=Return_PSAMPIN == null ? "" : Return_PSAMPIN.
							substring(0,Return_PSAMPIN.length()-8);
					
					cardInfo.put("Return_CardNo", Return_CardNo);//卡号
					cardInfo.put("Return_Cmd", Return_Cmd);//刷卡命令
					cardInfo.put("Return_PSAMNo", Return_PSAMNo);//psam卡号
					cardInfo.put("Return_PSAMPIN",psamPin);//有效期+pin
					cardInfo.put("Return_PSAMTrack", Return_PSAMTrack);//密文磁道
					cardInfo.put("Return_RecvData", Return_RecvData);
					cardInfo.put("Return_TerSerialNo", Return_TerSerialNo);//设备唯一号ksn
					// The stored random is addRandom's prefix followed by the hex of the bytes the
					// device used, while the device itself got only the raw bytes.
					cardInfo.put("Parameter_Random",addRandom()+StringChange.bytesToHexString(Parameter_Random));//加密随机数
					cardInfo.put("tradeTime", tradeTime);//交易时间
					cardInfo.put("Track1Length", Track1Length+"");//磁道长短
					cardInfo.put("Track2Length", Track2Length+"");
					cardInfo.put("Track3Length", Track3Length+"");
					MyLogger.aLog().i("Return_Result="+Return_Result+"，Return_Cmd="+Return_Cmd+"，Return_PSAMNo="+Return_PSAMNo+"，Return_RecvData="+Return_RecvData+"，Return_TerSerialNo="+Return_TerSerialNo+"，Parameter_Random="+StringChange.bytesToHexString(Parameter_Random)+"，indexkey="+strKeyIndex);
					// The sequence number is the current trade time plus
					// StringChange.get4Random(). It is saved in the session account data and is
					// also the last part of the digest string below.
					String mbsSeqNo = DateTools.getCurrentTradeTime() + StringChange.get4Random();
					Session.getSession().getAct().set("mbsSeqNo", mbsSeqNo);
					// The order of the digest string is fixed: PSAM number, track ciphertext,
					// trimmed PIN block, md5 argument (empty if null), trade time, sequence
					// number. Any field still null joins in as the text "null".
					String MD5 = Return_PSAMNo + Return_PSAMTrack + psamPin + md5s + tradeTime + mbsSeqNo;
					EncAbstract(MD5, Parameter_Random,cardInfo,action);
				}
			
	}
	/**
	 * Returns true only when Return_Result equals FSK_SUCCESS. Every other code posts one matching
	 * message to mhandler as DEVICE_ERROR and returns false. cmret must be non-null.
	 */
	private boolean checkResult(CommandReturn cmret) {
		if (cmret.Return_Result == ConstantsDevice.FSK_SUCCESS) {
			return true;
		} else {
			if (cmret.Return_Result == ConstantsDevice.FSK_TIME_OUT) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "命令执行超时"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_PSAM_ATTESTATION_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "PSAM卡认证失败"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_PSAM_POWERON_FAIL_OR_INEXISTENCE) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "Psam卡上电失败或者不存在"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_PASM_OPER_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "Psam卡操作失败"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_USER_EXIT) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "设备取消操作"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_MAC_CRC_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "MAC校验失败"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_DEVICE_ENC_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "终端加密失败"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_USER_CANCEL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "用户取消操作"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_PSAM_EXCEPTION) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "Psam卡状态异常"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_NOMATCH_MAIN_ORDER) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不匹配的主命令码"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_NOMATCH_SUB_ORDER) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不匹配的子命令码"));
			} else if (cmret.Return_Result == 64) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "设备无打印纸"));
			} else if (cmret.Return_Result == ConstantsDevice.FSK_GET_POWER_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "获取电池电量失败"));
			} else if (cmret.Return_Result == (byte) 128) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, " 数据接收不正确"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_SEND_DATA_AGAIN_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "重传数据无效"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_DEVICE_DAIJI_SHOW_FAIL) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "终端设置待机信息失败"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_UNRECOG) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不识别的包头"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_UNRECOG_MAIN_ORDERCODE) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不识别的主命令码"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_UNRECOG_SUB_ORDERCODE) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不识别的子命令码"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_NONSUPPORT_ORDER) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "该版本不支持此指令"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_RANDOM_LENGTH_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "随机数长度错误"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_NONSUPPORT_BUJIAN) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不支持的部件"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_NONSUPPORT_MOSHI) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "不支持的模式"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_DATA_LENGTH_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "数据域长度错误"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_DATA_CONTENT_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "数据域内容有误"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_DEVICE_ID_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "终端ID错误"));
			} else if (cmret.Return_Result == (byte) ConstantsDevice.FSK_MAC_TK_CRC_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "MAC_TK校验失败"));
			} else  if (cmret.Return_Result == (byte) ConstantsDevice.FSK_CRC_AND_ERROR) {
				if (mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "校验和错误"));
			}else{
				if (mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "设备异常"+cmret.Return_Result));
				return false;
			}
			return false;
		}
	}
	/**
	 * Hashes the digest string with Md5.encode, turns the hex result into bytes, and has the
	 * device encrypt them with the same random and keyIndex used to read the card. On success it
	 * adds the ciphertext to the card map and hands the map to the listener.
	 */
	private void EncAbstract(String md5,byte[] random,final Map<String, String> cardInfo,IActionListener action) {//字符串，签名 密文   随机数    摘要计算
		String md=Md5.encode(md5);
		MyLogger.aLog().i("md之后数据："+md);
		byte[] data = StringChange.hexStringToBytes(md);
		byte[] key = { (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
				(byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00 };
		MyLogger.aLog().i("设备加密传入的随机数："+StringChange.bytesToHexString(random));
		/*-------------------------加密------------------------------*/
		cmdret = new CommandReturn();
		String Return_DataEnc = null;//摘要计算
		MyLogger.aLog().i("摘要加密密钥索引keyIndex="+keyIndex);
		// This reply replaces the field cmdret. Any failure is reported by checkResult, with no
		// callback.
		cmdret = cmdctrl.Get_DataEnc(0,
				keyIndex, random,data);//摘要计算->密文加密
		if (checkResult(cmdret)) {
			if(cmdret.Return_DataEnc != null) {
				// If the device returns no ciphertext, abstractK is stored as null while the
				// success path still runs.
				Return_DataEnc = Util.BinToHex(cmdret.Return_DataEnc, 0, cmdret.Return_DataEnc.length);//摘要加密之后的密文
				MyLogger.aLog().i("设备加密之后数据："+Return_DataEnc);
			}
			// The device is released only on this success path; after a failed check the
			// controller is left unreleased.
			release();
			cardInfo.put("abstractK", Return_DataEnc);//摘要加密后密文
			cardInfo.put("FlagK", "cardinfo");//上个界面定义的标志
			// DEVICE_OK is posted before the callback runs. The callback is posted to the UI
			// thread, so mContext must be an Activity or the cast fails.
			if (mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_OK,"success"));
			((Activity) mContext).runOnUiThread(new Runnable() {

				@Override
				public void run() {
					action.callback(ENC_ABSTRACT, cardInfo);
						
				}
			});
			 
		}
	}
	
	/**
	 * Sends the print lines and count to the controller. On success it releases the device and
	 * calls back with a map that holds only FlagK. Unlike EncAbstract, this callback runs on the
	 * worker thread.
	 */
	public void printXiaopiao(String[] print, int num,IActionListener action) {
		cardInfo = new HashMap<String, String>();

		cmdret = new CommandReturn();
		cmdret = cmdctrl.Set_PtrData(num, print, 15);

		if (checkResult(cmdret)) {
			release();
			cardInfo.put("FlagK", "printxiaopiao");
			action.callback(PRINT_XIAO_PIAO, cardInfo);
			// 打印成功
		}
	}
	
	/**
	 * Exceptions are swallowed, so calling this without an initialised controller does nothing
	 * visible.
	 */
	public void release(){
		try {
			cmdctrl.ReleaseDevice();
		} catch (Exception e) {
		}
	}
	
		//在任意一个界面释放小金盒
	public void smallboxDelDevice(){//删除小盒读取
		// Stops the swiper and then deletes it. Any exception, including an uncreated swiper, is
		// ignored.
		try {
			cSwiperController.stopCSwiper();
			cSwiperController.deleteCSwiper();
		} catch (Exception e) {
		}
	}
	//进界面开启小金盒刷卡
	public void swiperSmallbox(){
		// Only IllegalStateException is caught. The swipe result arrives later in CSwiperListener,
		// not here.
		try {
			cSwiperController.startCSwiper();
		} catch (IllegalStateException e) {
		}
	}
	
	/**
	 * Turns small-box reader events into messages: prompts go to the dialog handler, errors go to
	 * mhandler, and a finished decode builds the card map for mIActionListener.
	 */
	class CSwiperListener implements CSwiperStateChangedListener{

		@Override
		public void onCardSwipeDetected() {
		}
		
		@Override
		public void onDecodingStart() {
			
		}
		@Override
		public void onWaitingForCardSwipe() {
			if (mHanderDialog != null)
				mHanderDialog.sendMessage(mHanderDialog.obtainMessage(
						CustomDialogView.INT_TEXTSHOW, "请刷卡..."));
		}
		@Override
		public void onWaitingForDevice() {
			if (mHanderDialog != null) {
				mHanderDialog.sendMessage(mHanderDialog.obtainMessage(
						CustomDialogView.INT_TEXTSHOW, "查找设备中..."));
			}
		}
		@Override
		public void onDevicePlugged() {
		}
		@Override
		public void onDeviceUnplugged() {
						
		}
		@Override
		public void onError(int errcode, String errmsg) {
			if (mhandler != null) {
				mhandler.sendMessage(mhandler.obtainMessage(
						DeviceControl.DEVICE_ERROR, "error" + errmsg));
			}
		}
		
		@Override
		public void onInterrupted() {
			if(mhandler != null)
			mhandler.sendMessage(mhandler.obtainMessage(
					DeviceControl.DEVICE_ERROR,
					"用户中断操作"));
		}
		@Override
		public void onNoDeviceDetected() {
			if(mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(
						DeviceControl.DEVICE_ERROR,
						"未检测到刷卡设备"));
		}	
			
		/**
		 * Posts the same text as onInterrupted, so the two cases look the same to the handler.
		 */
		@Override
		public void onTimeout() {
			if(mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(
						DeviceControl.DEVICE_ERROR,
						"用户中断操作"));
		}
			
		@Override
		public void onDecodeError(DecodeResult paramDecodeResult) {
			// Every result except DECODE_SWIPE_FAIL stops the swiper, so a failed swipe keeps the
			// reader waiting for another try. Only CRC, unknown and communication errors post a
			// message.
			if (paramDecodeResult != DecodeResult.DECODE_SWIPE_FAIL)
				cSwiperController.stopCSwiper();
			if (DecodeResult.DECODE_SWIPE_FAIL == paramDecodeResult) {
			}
			if (paramDecodeResult == DecodeResult.DECODE_CRC_ERROR) {
				if(mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(
							DeviceControl.DEVICE_ERROR,
							"校验错误"));
			}
			if (paramDecodeResult == DecodeResult.DECODE_UNKNOWN_ERROR) {
				if(mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(
							DeviceControl.DEVICE_ERROR,
							"异常错误"));
			}
			if (paramDecodeResult == DecodeResult.DECODE_COMM_ERROR) {
				if(mhandler != null)
					mhandler.sendMessage(mhandler.obtainMessage(
							DeviceControl.DEVICE_ERROR,
							"通讯错误"));
			}
		}
		
		@Override
		public void onDecodeCompleted(String formatID, String ksn,String encTracks, int track1Length, int track2Length,int track3Length, 
				String randomNumber,String maskedPAN, String expiryDate, String cardHolderName,String mac) {
			// This map uses different keys from the controller path (divNo, trackMsg, Div_random,
			// cardNo), so the listener tells the two apart by the ENC_ABSTRACT_SMALLBOX code and
			// the deviceType entry.
			cardInfo = new HashMap<String, String>();
			tradeTime = DateTools.getCurrentTradeTime();
			StringBuffer strb = new StringBuffer();
			strb.append("formatID:" + formatID + "\n");    //信息类型
			strb.append("ksn:" + ksn + "\n");
			strb.append("track1Length :" + track1Length + "\n");
			strb.append("track2Length:" + track2Length + "\n");
			strb.append("track3Length:" + track3Length + "\n");
			strb.append("encTracks:" + encTracks + "\n"); //获取到的磁道密文
			strb.append("randomNumber: " + randomNumber + "\n");   //随机数
			strb.append("maskedPAN :" + maskedPAN + "\n");   //卡号
			strb.append("expiryDate:" + expiryDate + "\n");  //日期
			strb.append("cardHolderName : " + cardHolderName + "\n");   //姓名
			strb.append("cardHolderName : " + tradeTime);   //交易时间
			MyLogger.aLog().i(strb);
			
			cardInfo.put("divNo", ksn);
			cardInfo.put("track1Length", track1Length+"");
			cardInfo.put("track2Length", track2Length+"");
			cardInfo.put("track3Length", track3Length+"");
			cardInfo.put("trackMsg", encTracks);//将磁道密文先后台
			// As in Get_CardTrack, the device random is prefixed with addRandom's value before it
			// is stored.
			cardInfo.put("Div_random", addRandom()+randomNumber);//设备随机数->摘要加密
			cardInfo.put("cardNo", maskedPAN);
			cardInfo.put("expiryDate", expiryDate);
			cardInfo.put("transTime", tradeTime);
			cardInfo.put("deviceType", DeviceControl.ITRON_YXB_DEVICE);
			if(mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(
						DeviceControl.DEVICE_OK,
				"success"));
			// mIActionListener comes from the most recent operaterDevice call, which is what
			// started this swipe through ENC_ABSTRACT_SMALLBOX.
			mIActionListener.callback(ENC_ABSTRACT_SMALLBOX, cardInfo);
		}
	}
	/**
	 * Most events are only logged. OnWaitingOper shows the swipe prompt, and onGetKsn forwards its
	 * text to mhandler.
	 */
	class CommandStateListener implements CommandStateChangedListener{
		
		//设备开启
		@Override
		public void OnDevicePresent() {
			MyLogger.aLog().i("OnDevicePresent be used");		
		}
		//设备关闭
		@Override
		public void OnDeviceUnPresent() {
			MyLogger.aLog().i("OnDeviceUnPresent be used");		
		}
		//等待插卡
		@Override
		public void OnWaitingcard() {
			MyLogger.aLog().i("OnWaitingcard be used");	
		}
		//等待输入密码
		@Override
		public void OnWaitingPin() {
			MyLogger.aLog().i("OnWaitingPin be used");		
			}
		//等待按键 大金盒pos刷卡
		@Override
		public void OnWaitingOper() {
			if (mHanderDialog != null) {//发送message
				mHanderDialog.sendMessage(mHanderDialog.obtainMessage(
						CustomDialogView.INT_TEXTSHOW, "请刷卡..."));
			}
			MyLogger.aLog().i("OnWaitingOper be used");	
		}
		//正在打印
		@Override
		public void OnPrinting() {
			MyLogger.aLog().i("OnPrinting be used");		
			}
		//操作超时
		@Override
		public void OnTimeout() {
			MyLogger.aLog().i("OnTimeout be used");
		}
		//应答信息校验和错误
		@Override
		public void OnCheckCRCErr() {
			MyLogger.aLog().i("OnCheckCRCErr be used 应答信息校验和错误");	
		}
		//未连接到pos
		@Override
		public void OnConnectErr() {
			MyLogger.aLog().i("OnConnectErr be used ");		
		}
		//密钥已被删除
		@Override
		public void OnKeyError() {
			MyLogger.aLog().i("OnKeyError be used");		
		}
		//未连接到设备
		@Override
		public void OnDeviceUnPlug() {
			MyLogger.aLog().i("OnDeviceUnPlug be used");		
		}
		//	未收到应答信息
		@Override
		public void OnNoAck() {
			MyLogger.aLog().i("OnNoAck be used 没有收到应答信息");		
		}
		// 设备连接
		@Override
		public void OnDevicePlug() {
			MyLogger.aLog().i("OnDevicePlug be used");		
		}
		//大金盒pos 读ksn
		@Override
		public void onGetKsn(String ksn) {
			// getBigPosPsam calls this for both the PSAM number and its error texts, so each
			// arrives at mhandler as a DEVICE_ERROR message.
			if(mhandler != null)
				mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, ksn));
			MyLogger.aLog().i("onGetKsn be used");
		}
		//得到卡号
		@Override
		public void onGetCardNo(String card) {
		MyLogger.aLog().i("onGetCardNo be used="+card);		
			}
	}
	// 操作设备线程
	class OperateDeviceThread extends Thread {

		/**
		 * Copies of the operaterDevice arguments, so each thread works from the values it was
		 * started with.
		 */
		private int command;
		private String  content;
		private String[] printcontent;
		private String md5;
		private IActionListener action;
		private int num;


		public OperateDeviceThread(int ac,String co,String[] print,String md,
				IActionListener act,int num) {
			command = ac;
			content = co;
			md5=md;
			printcontent =print;
			action =act;
			this.num = num;
		}

		@Override
		public void run() {
			// GET_KSN_TWO and GET_KSN_THREE both read the small-box KSN. SHOW_HUI_XIAN and unknown
			// codes do nothing. ENC_ABSTRACT_SMALLBOX only starts the swiper, and its result
			// arrives in CSwiperListener.
			if (command==GET_KSN) {
				getBigPosPsam(action);
			}else if (command==GET_KSN_TWO) {
				getSmallboxKsn(action);
			}else if (command==GET_KSN_THREE) {
				getSmallboxKsn(action);
			}else if (command==PRINT_XIAO_PIAO) {
				printXiaopiao(printcontent,num,action);
			}else if (command == SHOW_HUI_XIAN) {
			}else if (command==ENC_ABSTRACT) {
				Get_CardTrack(content, 8, md5,action);
			}else if (command==ENC_ABSTRACT_TWO_TO_ONE) {
				Get_CardTrack(content, 3, md5,action);
			}else if (command==ENC_ABSTRACT_SMALLBOX) {
				swiperSmallbox();
			}
		}
	}
	
	/**
	 * 随机数获取
	 * @return
	 */
	private String addRandom()
	{
	    // Two bytes from SecureRandom are turned into a string with StringChange.bcd2Str, followed
	    // by the session user's userRandom. With no user, userRandom stays null and the text
	    // "null" is appended.
	    byte[] random = new byte[2];
		
		SecureRandom bb=new SecureRandom();
		bb.nextBytes(random);
		String userRandom = null;
		if (Session.getSession().getUser()!=null) {
			userRandom = Session.getSession().getUser().getString("userRandom");
		}
		return StringChange.bcd2Str(random)+userRandom;
	}
}
