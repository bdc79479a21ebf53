/*
 * Drives a card reader through a request and reply protocol and reports each outcome to one
 * JniConnectInterface callback. The public MSG_ methods build frames of sequence byte, command
 * byte, length byte and TLV payload, then post them to a Handler. That Handler runs on a private
 * looper thread, which sends each frame with JniConnectSo.sendCmd, checks the reply's sequence and
 * status, and decodes TLV payloads into SparseArrays keyed by JniConnectInterface indices. Callers
 * share a busy flag (mMsgSemophore), a static sequence counter, and the swipe state
 * mTransStatus/mTransTimeout with that thread. getInstance must be called first, and only the
 * callback from its first call is kept.
 */
package com.jalrovia.ViposSdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.SparseArray;

import java.math.BigDecimal;

public class JniConnectMsg {

	/**
	 * When true, each outgoing frame and each reply is logged as a hex string.
	 */
	public static boolean DEBUG_FLAG = false;

	// ----- COMMANDS具体事务处理类型 -----
	public static final byte CMD_CHECK_STATUS = (byte) 0x00;
	public static final byte CMD_ECHO = (byte) 0x01;
	public static final byte CMD_GET_DEVICE_INFO = (byte) 0x02;
	public static final byte CMD_SET_DEVICE_INFO = (byte) 0x03;
	public static final byte CMD_SET_KEYS = (byte) 0x04;
	/**
	 * No public method sends this directly; only the swipe polling loop sends it, and card data
	 * found that way is reported under this code.
	 */
	public static final byte CMD_GET_TRANS_DATA = (byte) 0x05;
	/**
	 * MSG_StopSwipeCard sends this directly when no swipe is polling, and the polling loop sends
	 * it when a swipe ends without data; in both cases onResult is reported with this code.
	 */
	public static final byte CMD_CANCEL_TRANS = (byte) 0x06;

	public static final byte CMD_START_SWIPE_TRANS = (byte) 0x10;
	public static final byte CMD_ENCRYPT_MAC_DATA = (byte) 0x11;
	public static final byte CMD_PRINT_DATA = (byte) 0x12;

	// ----- TAGs具体数据密钥类型-----
	private final int TLV_TAG_ACCOUNT = 0x02;// 标识帐号
	private final int TLV_TAG_AMOUNT = 0x04;// 标识金额
	private final int TLV_TAG_VALIDDATE = 0x0E;// 标识有效期
	private final int TLV_TAG_ORI_TRACK2 = 0x23;// DATA为磁道2原文
	private final int TLV_TAG_ORI_TRACK3 = 0x24;// DATA为磁道3原文
	private final int TLV_TAG_TERMINAL = 0x29;// 标识终端号
	private final int TLV_TAG_ORI_TRACK1 = 0x2D;// DATA为磁道1原文
	private final int TLV_TAG_PINDATA = 0x34;// 标识PINDATA
	/**
	 * GetTLVMap switches on a signed byte, so tags of 0x80 and above are matched there through a
	 * (byte) cast.
	 */
	private final int TLV_TAG_MAC_AUTHEN = 0x80;// 标识MAC
	private final int TLV_TAG_ENC_TRACK1 = 0xA1;// DATA为密文磁道1
	private final int TLV_TAG_ENC_TRACK2 = 0xA2;// DATA为密文磁道2
	private final int TLV_TAG_ENC_TRACK3 = 0xA3;// DATA为密文磁道3
	private final int TLV_TAG_NAME = 0xA4;// 标识持卡人姓名
	private final int TLV_TAG_RANDOM = 0xA5;// 标识随机数
	private final int TLV_TAG_MAC_SOURCE = 0xA6;// MAC运算源数据
	private final int TLV_TAG_SAFEMODULE = 0xA7;// DATA为安全模块号
	private final int TLV_TAG_KEYINDEX = 0xA8;// DATA为主密钥索引
	private final int TLV_TAG_MAIN_KEY = 0xA9;// DATA为主密钥
	private final int TLV_TAG_KEYS = 0xAD;// DATA为公私密钥
	private final int TLV_TAG_PRODUCT_SERIAL = 0xF8;// DATA为产品序列号

	// ----- DATA TYPE -----
	private final byte TLV_TYPE_ASCII = 0x00;
	/**
	 * These pick how GetTLV renders a value: ASCII bytes become a String directly, while HEX and
	 * BCD both become a hex string of the raw bytes.
	 */
	private final byte TLV_TYPE_HEX = 0x01;
	private final byte TLV_TYPE_BCD = 0x02;

	// ----- STATUS相应字-----
	private final byte RSP_OK = (byte) 0x00;
	/**
	 * Status codes arrive in byte 1 of a reply; CheckResult reports each as an error except RSP_OK
	 * and RSP_TRANS_WAIT, which both count as success.
	 */
	private final byte RSP_CMD_ERR = (byte) 0x01;
	private final byte RSP_DATA_LEN_ERR = (byte) 0x02;
	private final byte RSP_DATA_FMT_ERR = (byte) 0x03;
	private final byte RSP_BCC_ERR = (byte) 0x04;
	private final byte RSP_BUSY = (byte) 0x05;
	private final byte RSP_STAGE_ERR = (byte) 0x06;
	private final byte RSP_SM_ERR = (byte) 0x07;
	private final byte RSP_TRANS_WAIT = (byte) 0x08;
	private final byte RSP_TRANS_CANCEL = (byte) 0x09;
	private final byte RSP_TRANS_TIMEOUT = (byte) 0x0A;
	private final byte RSP_KEYDATA_TIMEOUT = (byte) 0x0B;
	private final byte RSP_NO_SUPPORT = (byte) 0x0C;
	private final byte RSP_FILE_ERR = (byte) 0x0D;

	/**
	 * Per-frame wait in milliseconds passed to every sendCmd, so a single swipe poll can block the
	 * looper thread this long.
	 */
	private final int DEFAULT_TIMEOUT = 3000;// 3s
	private final String TAG = "JniConnectMS";
	/**
	 * Static and shared by every frame builder; CheckResult compares a reply's first byte with its
	 * current value, so a reply must answer the most recently numbered frame.
	 */
	private static byte mMsgSeq;// 发送消息时设置序列号
	private Message mMsg;
	/**
	 * volatile because MsgThread assigns it while the constructor spins on the caller's thread
	 * waiting to see it.
	 */
	private volatile Handler mHandler;

	/**
	 * The swipe-starting methods set it to 1; MSG_StopSwipeCard, MSG_closeDevices or the handler
	 * clear it. The polling loop runs only while it stays 1.
	 */
	private byte mTransStatus = 0;// 0:trans cancel or complete,1: tans start
	/**
	 * In seconds; the polling loop multiplies it by 1000.
	 */
	private int mTransTimeout = 0;// trans timeout;
	/**
	 * Busy flag, set to 1 by GetSequence and cleared when the handler finishes; the frame-building
	 * public methods other than MSG_StopSwipeCard refuse with ERR_CODE_BUSY while it is 1.
	 */
	private volatile byte mMsgSemophore = 0;// 0:free ,1:busy

	private static JniConnectMsg mJniConnectMsg = null;
	private static JniConnectSo mJniConnectSo = null;
	private static JniConnectInterface mCallback = null;
	private Thread mMsgThread;

	/**
	 * Starts the looper thread and busy-waits until that thread has published mHandler, so no
	 * public method can post to a null handler after construction.
	 */
	private JniConnectMsg() {
		Log.i(TAG, "Init JniConnectMsg");

		// Math.random() is below 1, so the truncated start value is 0 to 254.
		mMsgSeq = (byte) (255 * Math.random());// initial seq

		mMsgThread = new Thread(new MsgThread());
		mMsgThread.start();
		while (mHandler == null) {
			Thread.yield();
		}
	}

	/**
	 * Builds the singleton lazily and fetches the JniConnectSo instance. The callback is stored
	 * only on the first call; later calls return the same object and ignore their argument.
	 * synchronized keeps two threads from both constructing it.
	 */
	public synchronized static JniConnectMsg getInstance(
			JniConnectInterface callback) {
		if (mJniConnectMsg == null) {
			mJniConnectMsg = new JniConnectMsg();
			if (mJniConnectMsg == null)
				return null;
			mJniConnectSo = JniConnectSo.getInstance();
			if (mJniConnectSo == null)
				return null;
			mCallback = callback;
		}
		return mJniConnectMsg;
	}

	/**
	 * Advances the shared sequence with wrap-around: 0xFE becomes 0xFF, and the next call turns
	 * 0xFF into 0x00.
	 */
	private byte GetSequence() {
		// A frame that takes a sequence number holds the reader until its reply is handled, so a
		// second command is refused as busy instead of advancing the sequence under the first.
		mMsgSemophore = 1;
		if (mMsgSeq == (byte) 0xFF)
			mMsgSeq = 0x00;
		else
			mMsgSeq++;
		return mMsgSeq;
	}

	/**
	 * Builds one tag, length, value entry; the length byte holds data.length truncated to one
	 * byte. With null data the result is only the tag and a zero length, which the request methods
	 * use to ask the device for that field, e.g. FillTLV(TLV_TAG_TERMINAL, null) gives 29 00.
	 */
	private byte[] FillTLV(int tag, byte data[]) {
		byte TLVData[];
		if (data != null) {
			TLVData = new byte[data.length + 2];
			TLVData[0] = (byte) tag;
			TLVData[1] = (byte) data.length;
			System.arraycopy(data, 0, TLVData, 2, data.length);
		} else {
			TLVData = new byte[] { (byte) tag, 0 };
		}

		return TLVData;
	}

	/**
	 * Appends newTLV into a fresh array. A null newTLV returns src itself, so optional fields left
	 * null simply drop out of the frame.
	 */
	private byte[] AddTLV(byte[] src, byte[] newTLV) {
		byte[] data;
		if (newTLV != null) {
			data = new byte[src.length + newTLV.length];
			System.arraycopy(src, 0, data, 0, src.length);
			System.arraycopy(newTLV, 0, data, src.length, newTLV.length);
			src = data;
		}
		return src;
	}

	/**
	 * Copies len bytes starting at off, both read as unsigned, and renders them according to type.
	 * It returns null if src is null, the range runs past src, or the type is unknown.
	 */
	private String GetTLV(byte[] src, byte offset, byte length, byte type) {
		String s = null;
		int off = offset & 0xFF;
		int len = length & 0xFF;
		if (src != null && off + len <= src.length) {
			if (type == TLV_TYPE_HEX) {
				byte[] des = new byte[len];

				System.arraycopy(src, off, des, 0, len);

				s = HexAscByteUtil.byteArr2HexStr(des);
			} else if (type == TLV_TYPE_ASCII) {
				byte[] des = new byte[len];

				System.arraycopy(src, off, des, 0, len);

				s = new String(des);
			} else if (type == TLV_TYPE_BCD) {
				byte[] des = new byte[len];

				System.arraycopy(src, off, des, 0, len);

				s = HexAscByteUtil.byteArr2HexStr(des);
			}
		}
		return s;
	}

	/**
	 * Walks a payload of tag, length, value entries and maps each known tag to its
	 * JniConnectInterface index. A truncated entry or an unknown tag makes the whole result null,
	 * and an empty payload gives an empty map. A repeated tag overwrites the earlier value.
	 */
	private SparseArray<String> GetTLVMap(byte TLVData[]) {

		Log.i(TAG, "Enter GetTLVMap");

		SparseArray<String> map = new SparseArray<String>();

		byte offset = 0x00;
		byte length = 0x00;

		for (int i = 0; i < TLVData.length; i++) {
			// Confirms that the length byte exists and that the value it announces fits before
			// anything is read.
			if (i + 1 >= TLVData.length
					|| i + 2 + (TLVData[i + 1] & 0xFF) > TLVData.length) {
				Log.i(TAG, "Invalid TLV");
				return null;
			}
			switch (TLVData[i]) {
			case (byte) TLV_TAG_MAC_AUTHEN:
				Log.i(TAG, "TLV_TAG_MAC_AUTHEN");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_MAC_AUTHEN,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				// Moves i onto the last value byte so the loop's i++ lands on the next tag. For
				// example, A8 01 05 at i=0 sets i to 2, then i++ makes it 3, which ends a 3-byte
				// payload.
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_ENC_TRACK1:
				Log.i(TAG, "TLV_TAG_ENC_TRACK1");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ENC_TRACK1,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_ENC_TRACK2:
				Log.i(TAG, "TLV_TAG_ENC_TRACK2");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ENC_TRACK2,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_ENC_TRACK3:
				Log.i(TAG, "TLV_TAG_ENC_TRACK3");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ENC_TRACK3,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_NAME:
				Log.i(TAG, "TLV_TAG_NAME");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_NAME,
						GetTLV(TLVData, offset, length, TLV_TYPE_ASCII));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_RANDOM:
				Log.i(TAG, "TLV_TAG_RANDOM");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_RANDOM,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_SAFEMODULE:
				Log.i(TAG, "TLV_TAG_SAFEMODULE");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_SAFEMODULE,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_KEYINDEX:
				Log.i(TAG, "TLV_TAG_KEYINDEX");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_KEYINDEX,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case (byte) TLV_TAG_PRODUCT_SERIAL:
				Log.i(TAG, "TLV_TAG_PRODUCT_SERIAL");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_PRODUCT_SERIAL,
						GetTLV(TLVData, offset, length, TLV_TYPE_ASCII));
				i = i + 1 + (length & 0xFF);
				continue;
			// Tags below 0x80 are positive as bytes, so these cases need no cast.
			case TLV_TAG_ACCOUNT:
				Log.i(TAG, "TLV_TAG_ACCOUNT");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ACCOUNT,
						GetTLV(TLVData, offset, length, TLV_TYPE_ASCII));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_VALIDDATE:
				Log.i(TAG, "TLV_TAG_VALIDDATE");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_VALIDDATE,
						GetTLV(TLVData, offset, length, TLV_TYPE_ASCII));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_ORI_TRACK2:
				Log.i(TAG, "TLV_TAG_ORI_TRACK2");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ORI_TRACK2,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_ORI_TRACK3:
				Log.i(TAG, "TLV_TAG_ORI_TRACK3");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ORI_TRACK3,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_TERMINAL:
				Log.i(TAG, "TLV_TAG_TERMINAL");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_TERMINAL,
						GetTLV(TLVData, offset, length, TLV_TYPE_ASCII));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_ORI_TRACK1:
				Log.i(TAG, "TLV_TAG_ORI_TRACK1");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_ORI_TRACK1,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			case TLV_TAG_PINDATA:
				Log.i(TAG, "TLV_TAG_PINDATA");
				length = TLVData[i + 1];
				offset = (byte) (i + 2);
				map.put(JniConnectInterface.MAP_INDEX_PINDATA,
						GetTLV(TLVData, offset, length, TLV_TYPE_HEX));
				i = i + 1 + (length & 0xFF);
				continue;
			default:
				Log.i(TAG, "Invalid TLV");
				return null;
			}
		}
		return map;
	}

	/**
	 * Runs on its own thread with its own Looper, so frames are sent and their replies handled one
	 * at a time, in the order they were posted.
	 */
	private class MsgThread implements Runnable {
		/**
		 * Reused for each decoded reply and cleared right after the callback returns, so a
		 * callback must copy any values it wants to keep.
		 */
		private SparseArray<String> map = null;

		public MsgThread() {
		}

		/**
		 * Accepts a reply only if it has the three header bytes plus the payload its length byte
		 * announces, its sequence equals mMsgSeq, and its status is RSP_OK or RSP_TRANS_WAIT. Each
		 * rejection is reported through onError under cmdType before false is returned.
		 */
		private boolean CheckResult(byte cmdType, byte[] result) {
			boolean ok = false;

			if (DEBUG_FLAG) {
				String szDebugMsg = HexAscByteUtil
						.byteArr2HexStr(result);
				Log.i(TAG, "Recv Message: " + szDebugMsg);
			}

			if (result != null && result.length >= 3
					&& result.length >= 3 + (result[2] & 0xFF)) {
				if (result[0] != mMsgSeq) {
					Log.i(TAG, "序列号不正确！");
					mCallback.onError(cmdType, JniConnectInterface.ERR_CODE_INVALID_DATA,
							null);
				} else if (result[1] != RSP_OK) {
					Log.i(TAG, "状态错误！");
					switch (result[1]) {
					case RSP_CMD_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER, "CMD_ERR");
						break;
					case RSP_DATA_LEN_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"DATA_LEN_ERR");
						break;
					case RSP_DATA_FMT_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"DATA_FMT_ERR");
						break;
					case RSP_BCC_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER, "BCC_ERR");
						break;
					case RSP_BUSY:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER, "BUSY");
						break;
					case RSP_STAGE_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"STAGE_ERR");
						break;
					case RSP_SM_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER, "SM_ERR");
						break;
					// Waiting is not an error: the start-swipe reply and each poll return this
					// status until card data is ready.
					case RSP_TRANS_WAIT:
						Log.i(TAG, "等待刷卡数据。。。。。。");
						ok = true;
						break;
					case RSP_TRANS_CANCEL:
						mCallback
								.onError(cmdType,
										JniConnectInterface.ERR_CODE_TRANS_CANCEL,
										null);
						break;
					case RSP_TRANS_TIMEOUT:
						mCallback
								.onError(cmdType,
										JniConnectInterface.ERR_CODE_TRANS_TIMEOUT,
										null);
						break;
					case RSP_KEYDATA_TIMEOUT:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"KEYDATA_TIMEOUT");
						break;
					case RSP_NO_SUPPORT:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"NO_SUPPORT");
						break;
					case RSP_FILE_ERR:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"FILE_ERR");
						break;
					default:
						mCallback.onError(cmdType,
								JniConnectInterface.ERR_CODE_OTHER,
								"Unkown Error");
					}
				} else
					ok = true;
			} else {
				Log.i(TAG, "未收到有效数据！");
				mCallback.onError(cmdType,
						JniConnectInterface.ERR_CODE_NO_DATA, null);
			}
			return ok;
		}

		@Override
		public void run() {

			// A Looper must exist on this thread before the Handler below is created, because that
			// Handler binds to the current thread's Looper.
			Looper.prepare();

			mHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {

					// Keeps the busy flag set for the whole exchange; each exit path below clears
					// it again.
					mMsgSemophore = 1;

					Log.i(TAG, "Enter handleMessage\r\n");
					
					if (DEBUG_FLAG) {
						String szDebugMsg = HexAscByteUtil
								.byteArr2HexStr((byte[]) msg.obj);
						Log.i(TAG, "Send Message: " + szDebugMsg);
					}

					// Blocks this thread up to DEFAULT_TIMEOUT for the reply; any frames posted
					// meanwhile wait in the queue.
					byte[] result = mJniConnectSo.sendCmd((byte[]) msg.obj,
							DEFAULT_TIMEOUT);

					if (!CheckResult((byte) msg.what, result)) {
						mMsgSemophore = 0;
						return;
					}

					// The payload starts at byte 3, and CheckResult has already ensured that len
					// bytes are present.
					int len = result[2] & 0xFF;
					byte[] TLVData = new byte[0];
					if (len != 0) {
						TLVData = new byte[len];
						System.arraycopy(result, 3, TLVData, 0, len);
					}

					switch (msg.what) {
					case CMD_ECHO:
						// Echo replies are taken whole as text rather than parsed as TLV.
						map = new SparseArray<String>();
						String echoData = new String(TLVData);
						map.put(JniConnectInterface.MAP_INDEX_ECHO, echoData);

						mCallback.onResult((byte) msg.what, map);

						map.clear();
						break;
					case CMD_CHECK_STATUS:
						mCallback.onResult((byte) msg.what, null);
						break;
					case CMD_GET_DEVICE_INFO:
						// A payload that GetTLVMap rejects is reported as an error with code 3 and
						// a message, instead of as a result.
						map = GetTLVMap(TLVData);
						if (map != null)
							mCallback.onResult((byte) msg.what, map);
						else
							mCallback.onError((byte) msg.what,
									(byte) 3, "TLV格式错误");
						if (map != null)
							map.clear();
						break;
					case CMD_SET_DEVICE_INFO:
						mCallback.onResult((byte) msg.what, null);
						break;
					case CMD_SET_KEYS:
						mCallback.onResult((byte) msg.what, null);
						break;
					case CMD_PRINT_DATA:
						mCallback.onResult((byte) msg.what, null);
						break;
					case CMD_ENCRYPT_MAC_DATA:
						map = GetTLVMap(TLVData);
						if (map != null)
							mCallback.onResult((byte) msg.what, map);
						else
							mCallback.onError((byte) msg.what,
									(byte) 3, "TLV格式错误");
						if (map != null)
							map.clear();
						break;
					case CMD_CANCEL_TRANS:
						mCallback.onResult((byte) msg.what, null);
						break;
					// After the start reply, whether OK or waiting, this thread keeps polling the
					// device itself. The handler therefore stays busy until data arrives, the
					// timeout passes, or another thread clears mTransStatus.
					case CMD_START_SWIPE_TRANS:
						// wait trans data and send cancel
						long nStartTimeMillis = System.currentTimeMillis();
						boolean trans_ok = false;

						// poll trans data until it arrives, times out or is cancelled
						while ((System.currentTimeMillis() - nStartTimeMillis) <= 1000 * mTransTimeout
								&& mTransStatus == 1) {

							// Each poll builds a new GET_TRANS_DATA frame, which advances the
							// sequence so CheckResult matches the reply to that poll. A timeout of
							// 30 gives a 30000 ms window, checked only between polls, so a poll
							// that starts near the end can run up to DEFAULT_TIMEOUT longer.
							result = mJniConnectSo.sendCmd(
									MSG_LocalGetTransData(), DEFAULT_TIMEOUT);
							if (!CheckResult((byte) msg.what, result)) {
								mMsgSemophore = 0;
								mTransStatus = 0x00;
								return;
							}

							// Any accepted status other than waiting means this reply carries the
							// card data.
							if (result[1] != RSP_TRANS_WAIT) {
								trans_ok = true;
								break;
							}
						}

						// Reached on timeout, or after MSG_StopSwipeCard or MSG_closeDevices
						// cleared mTransStatus. The device is told to cancel, and the app gets
						// onResult for CMD_CANCEL_TRANS rather than an error.
						if (!trans_ok) { // transtimeout
							Log.i(TAG, "取消刷卡");
							mTransStatus = 0x00;

							result = mJniConnectSo.sendCmd(
									MSG_LocalStopSwipeCard(), DEFAULT_TIMEOUT);
							if (!CheckResult((byte) msg.what, result)) {
								mMsgSemophore = 0;
								mTransStatus = 0x00;
								return;
							}

							mCallback.onResult(CMD_CANCEL_TRANS, null);
						} else { // get trans data ,goon
							// The card data TLV is read from the last poll's reply, not from the
							// start reply.
							len = result[2] & 0xFF;
							TLVData = new byte[len];
							System.arraycopy(result, 3, TLVData, 0, len);

							map = GetTLVMap(TLVData);
							if (map != null)
								mCallback.onResult(CMD_GET_TRANS_DATA, map);
							else
								mCallback.onError(CMD_GET_TRANS_DATA,
										(byte) 3,
										"TLV格式错误");
							if (map != null)
								map.clear();

							mTransStatus = 0x00;
						}
						break;

					// A Message.what not matched above still had its frame sent; only the reply is
					// turned into a CMD_ERR error.
					default:
						mCallback.onError((byte) msg.what,
								JniConnectInterface.ERR_CODE_OTHER, "CMD_ERR");
					}

					Log.i(TAG, "Leave handleMessage\r\n");

					mMsgSemophore = 0;
				}
			};

			// Processes posted frames for as long as the looper runs; no method of this class
			// quits it.
			Looper.loop();
		}
	}

	/**
	 * Passes straight through to the native layer; no frame or sequence number is involved.
	 */
	public void MSG_openDevices() {
		mJniConnectSo.openDevices();
	}

	public void MSG_closeDevices() {
		// Clearing the flag makes an active swipe poll stop at its next check, and that path then
		// sends the cancel.
		if (mTransStatus == 0x01)
			mTransStatus = 0x00;

		mJniConnectSo.closeDevices();
	}

	public void MSG_CheckStatus() {

		Log.i(TAG, "MSG_CheckStatus");

		byte data[];

		// Refuses at once while another frame is in flight; the busy error is delivered on the
		// caller's thread.
		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_CHECK_STATUS,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			data = new byte[3];
			data[0] = GetSequence();
			data[1] = CMD_CHECK_STATUS;
			data[2] = 0x00;

			mMsg = new Message();
			mMsg.what = CMD_CHECK_STATUS;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}

	public void MSG_Echo(String echoData) {

		Log.i(TAG, "Enter MSG_Echo!");

		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_ECHO, JniConnectInterface.ERR_CODE_BUSY, null);
		} else if (echoData != null) {
			// The echo text is sent as the raw payload with no TLV wrapping, and its length fills
			// the single length byte. A null text is only logged.
			byte bEcho[] = echoData.getBytes();

			data = new byte[bEcho.length + 3];
			data[0] = GetSequence();
			data[1] = CMD_ECHO;
			data[2] = (byte) bEcho.length;
			System.arraycopy(bEcho, 0, data, 3, bEcho.length);

			mMsg = new Message();
			mMsg.what = CMD_ECHO;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		} else {
			Log.i(TAG, "InValid Echo message!");
		}
	}

	public void MSG_StartSwipeCard(String amount, byte[] random, int timeout) {

		Log.i(TAG, "Enter MSG_StartSwipeCard!");

		byte data[];

		// Also refuses while a swipe is still marked active, even if the looper is between frames.
		if (mMsgSemophore == 1 || mTransStatus == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_START_SWIPE_TRANS,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			// parse amount
			BigDecimal bigDec = new BigDecimal(amount);
			BigDecimal bigDec2 = bigDec.multiply(BigDecimal.valueOf(100))
					.setScale(0, 0);

			// set trans timeout
			mTransStatus = 0x01;
			mTransTimeout = timeout;
			String strAmount = bigDec2.toString();
			String nullAmount = "000000000000";
			byte[] tmpAmount = strAmount.getBytes();
			byte[] bAmount = nullAmount.getBytes();
			int j, i;

			// Right-aligns the digits over twelve ASCII zeros, so 1234 becomes "000000001234".
			for (i = 12 - strAmount.length(), j = 0; i < 12; i++, j++) {
				bAmount[i] = tmpAmount[j];
			}

			byte TLVAmount[] = FillTLV(TLV_TAG_AMOUNT, bAmount);
			byte TLVRandom[] = FillTLV(TLV_TAG_RANDOM, random);

			// The frame is the header, then the amount TLV, then the random TLV; a null random
			// yields an empty random field.
			data = new byte[TLVAmount.length + 3 + TLVRandom.length];
			data[0] = GetSequence();
			data[1] = CMD_START_SWIPE_TRANS;
			data[2] = (byte) (TLVAmount.length + TLVRandom.length);
			System.arraycopy(TLVAmount, 0, data, 3, TLVAmount.length);
			System.arraycopy(TLVRandom, 0, data, 3 + TLVAmount.length,
					TLVRandom.length);

			mMsg = new Message();
			mMsg.what = CMD_START_SWIPE_TRANS;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}

	/**
	 * Requests only the account number: the START_SWIPE frame carries an empty account tag, and
	 * its reply goes through the same polling path as MSG_StartSwipeCard.
	 */
	public void MSG_GetAccount(int timeout) {

		Log.i(TAG, "Enter MSG_GetAccount!");

		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_START_SWIPE_TRANS,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			// set trans timeout
			mTransStatus = 0x01;
			mTransTimeout = timeout;

			byte TLVAccount[] = FillTLV(TLV_TAG_ACCOUNT, null);

			data = new byte[TLVAccount.length + 3];
			data[0] = GetSequence();
			data[1] = CMD_START_SWIPE_TRANS;
			data[2] = (byte) (TLVAccount.length);
			System.arraycopy(TLVAccount, 0, data, 3, TLVAccount.length);

			mMsg = new Message();
			mMsg.what = CMD_START_SWIPE_TRANS;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);

		}
	}

	/**
	 * While a swipe is polling, this only clears the flag and leaves the looper thread to send the
	 * cancel and report it. Otherwise it posts a cancel frame directly, without the busy check.
	 */
	public void MSG_StopSwipeCard() {

		Log.i(TAG, "Enter MSG_StopSwipeCard!");

		if (mTransStatus == 0x01) {
			mTransStatus = 0x00;
		} else {
			mMsg = new Message();
			mMsg.what = CMD_CANCEL_TRANS;
			mMsg.obj = MSG_LocalStopSwipeCard();
			mHandler.sendMessage(mMsg);
		}
	}

	/**
	 * Builds the bare cancel frame; taking a new sequence number also sets the busy flag.
	 */
	private byte[] MSG_LocalStopSwipeCard() {
		byte data[];

		data = new byte[3];
		data[0] = GetSequence();
		data[1] = CMD_CANCEL_TRANS;
		data[2] = 0x00;

		return data;
	}

	public void MSG_PrintData(String[] arrayPrintData) {
		// Only the first array element is sent. The 255-byte cap below matches the one-byte length
		// field.
		String printData = arrayPrintData[0]; // PrintData
		byte bPrint[] = printData != null ? printData.getBytes() : null;

		Log.i(TAG, "Enter MSG_PrintData");

		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_PRINT_DATA, JniConnectInterface.ERR_CODE_BUSY,
					null);
		} else if (bPrint != null && bPrint.length <= 255) { // printDataMaxLength
																		// 255
			data = new byte[bPrint.length + 3];
			data[0] = GetSequence();
			data[1] = CMD_PRINT_DATA;
			data[2] = (byte) bPrint.length;
			System.arraycopy(bPrint, 0, data, 3,
					bPrint.length);

			mMsg = new Message();
			mMsg.what = CMD_PRINT_DATA;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		} else if (bPrint == null || bPrint.length > 255) {
			Log.i(TAG, "InValid Print Data!");
		}
	}

	/**
	 * Each true flag adds an empty request tag, in the order terminal, security module, product
	 * serial. With all flags false the frame carries no payload.
	 */
	public void MSG_GetDeviceInfo(boolean terminalNO, boolean safeSerialNO,
			boolean productNO) {

		Log.i(TAG, "Enter MSG_GetDeviceInfo");

		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_GET_DEVICE_INFO,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			byte TLVTerminalNO[] = null;
			byte TLVSafeSerialNO[] = null;
			byte TLVProductNO[] = null;

			if (terminalNO)
				TLVTerminalNO = FillTLV(TLV_TAG_TERMINAL, null);

			if (safeSerialNO)
				TLVSafeSerialNO = FillTLV(TLV_TAG_SAFEMODULE, null);

			if (productNO)
				TLVProductNO = FillTLV(TLV_TAG_PRODUCT_SERIAL, null);

			data = new byte[3];
			data[0] = GetSequence();
			data[1] = CMD_GET_DEVICE_INFO;

			data = AddTLV(data, TLVTerminalNO);
			data = AddTLV(data, TLVSafeSerialNO);
			data = AddTLV(data, TLVProductNO);
			// The length byte is written only after all TLVs are appended, because AddTLV returns
			// a new array each time.
			data[2] = (byte) (data.length - 3);

			mMsg = new Message();
			mMsg.what = CMD_GET_DEVICE_INFO;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}

	/**
	 * A null argument leaves that field out of the frame entirely.
	 */
	public void MSG_SetDeviceInfo(String terminal, String safemodule,
			String product) {

		Log.i(TAG, "Enter MSG_SetDeviceInfo");

		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_SET_DEVICE_INFO,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {

			byte TLVTerminal[] = null;
			byte TLVSafeModule[] = null;
			byte TLVProduct[] = null;

			if (terminal != null) {
				byte[] bTerminal = terminal.getBytes();
				TLVTerminal = FillTLV(TLV_TAG_TERMINAL, bTerminal);
			}

			if (safemodule != null) {
				byte[] bSafeModule = safemodule.getBytes();
				TLVSafeModule = FillTLV(TLV_TAG_SAFEMODULE, bSafeModule);
			}

			if (product != null) {
				byte[] bProduct = product.getBytes();
				TLVProduct = FillTLV(TLV_TAG_PRODUCT_SERIAL, bProduct);
			}

			data = new byte[3];
			data[0] = GetSequence();
			data[1] = CMD_SET_DEVICE_INFO;

			data = AddTLV(data, TLVTerminal);
			data = AddTLV(data, TLVSafeModule);
			data = AddTLV(data, TLVProduct);
			data[2] = (byte) (data.length - 3);

			mMsg = new Message();
			mMsg.what = CMD_SET_DEVICE_INFO;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}

	public void MSG_LoadKeys(byte keyIndex, byte[] mainKey, byte[] keys) {

		Log.i(TAG, "Enter MSG_LoadKeys");
		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback
					.onError(CMD_SET_KEYS, JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			// The key index is always sent, built by hand as the tag, a length of 1, and the index
			// byte.
			byte TLVKeyIndex[] = new byte[3];
			TLVKeyIndex[0] = (byte) TLV_TAG_KEYINDEX;
			TLVKeyIndex[1] = 0x01;
			TLVKeyIndex[2] = keyIndex;

			byte TLVMainKey[] = null;
			if (mainKey != null)
				TLVMainKey = FillTLV(TLV_TAG_MAIN_KEY, mainKey);

			byte TLVKeys[] = null;
			if (keys != null)
				TLVKeys = FillTLV(TLV_TAG_KEYS, keys);

			data = new byte[3];
			data[0] = GetSequence();
			data[1] = CMD_SET_KEYS;

			data = AddTLV(data, TLVKeyIndex);
			data = AddTLV(data, TLVMainKey);
			data = AddTLV(data, TLVKeys);
			data[2] = (byte) (data.length - 3);

			mMsg = new Message();
			mMsg.what = CMD_SET_KEYS;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}

	/**
	 * Poll frame for the swipe loop; each call takes a fresh sequence number.
	 */
	private byte[] MSG_LocalGetTransData() {
		byte data[];
		data = new byte[3];
		data[0] = GetSequence();
		data[1] = CMD_GET_TRANS_DATA;
		data[2] = 0x00;
		return data;
	}

	/**
	 * Sends the MAC source data and the random as two TLVs. The reply is decoded with GetTLVMap,
	 * where a MAC tag maps to MAP_INDEX_MAC_AUTHEN.
	 */
	public void MSG_GetMacData(byte[] random, byte[] macData) {

		Log.i(TAG, "Enter MSG_GetMacData");
		byte data[];

		if (mMsgSemophore == 1) {
			Log.i(TAG, "命令处理中，请稍后再试。。。");
			mCallback.onError(CMD_ENCRYPT_MAC_DATA,
					JniConnectInterface.ERR_CODE_BUSY, null);
		} else {
			byte TLVMac[] = FillTLV(TLV_TAG_MAC_SOURCE, macData);
			byte TLVRand[] = FillTLV(TLV_TAG_RANDOM, random);

			data = new byte[3];
			data[0] = GetSequence();
			data[1] = CMD_ENCRYPT_MAC_DATA;

			data = AddTLV(data, TLVMac);
			data = AddTLV(data, TLVRand);
			data[2] = (byte) (data.length - 3);

			mMsg = new Message();
			mMsg.what = CMD_ENCRYPT_MAC_DATA;
			mMsg.obj = data;
			mHandler.sendMessage(mMsg);
		}
	}
}
