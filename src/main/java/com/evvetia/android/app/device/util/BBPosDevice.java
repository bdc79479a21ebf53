/*
 * Drives a BBPOS card reader through CSwiperController and turns its callbacks into Handler
 * messages and IActionListener callbacks. One shared instance holds the controller and the
 * handlers and listener stored by initDevice. initDevice with the BBPOS flag must run before
 * startSwipe, getKsn or closeDev, because they use the controller without a null check. Progress
 * text goes to the dialog handler, success and failure to the main handler, and decoded card data
 * or the KSN to the listener.
 */
package com.evvetia.android.app.device.util;

import android.content.Context;
import android.os.Handler;

import com.bbpos.cswiper.CSwiperController;
import com.selrilor.mobileportal.util.DateTools;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.MyLogger;
import com.evvetia.android.app.commondialog.CustomDialogView;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class BBPosDevice {
	private CSwiperController cswiperController;
	/**
	 * mhandler receives DEVICE_OK and DEVICE_ERROR; mHanderDialog receives INT_TEXTSHOW progress
	 * text for the swipe dialog.
	 */
	private Handler mhandler;
	private Handler mHanderDialog;
	private Context mContext;
	public static BBPosDevice mBBPosDevice;
	private IActionListener mIActionListener;
	private CSwiperController.CSwiperStateChangedListener stateChangedListener;
	private Map<String,String> cardInfo;
	private static final String INTENT_ACTION_CALL_STATE = "com.bbpos.cswiper.ui.CALL_STATE";
	/**
	 * Shared generator used only by randomHex.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();
	/**
     * 单例
     */
	public static BBPosDevice getInstance(){
		// Created on first call; later calls return the same object, so every caller shares the
		// state left by the last initDevice.
		if(mBBPosDevice == null){
			mBBPosDevice = new BBPosDevice();
		}
		return mBBPosDevice;
	}
	/**
	 * Handlers and listener are stored for every flag, but only BBPOS_SMALLBOX_DEVICE creates a
	 * controller, and each such call replaces the previous one; deviceFlag must be non-null.
	 */
	public void initDevice(String deviceFlag,Context mContext,Handler mhandler,Handler dialoghandler,IActionListener mIActionListener){
		this.mhandler = mhandler;
		this.mHanderDialog = dialoghandler;
		this.mContext = mContext;
		this.mIActionListener = mIActionListener;
		if(deviceFlag.equals(DeviceControl.BBPOS_SMALLBOX_DEVICE)){
			stateChangedListener = new StateChangedListener();
			cswiperController = CSwiperController.createInstance(mContext, stateChangedListener);
			cswiperController.setDetectDeviceChange(true);
		}
	}
	 public void startSwipe(){ 
		 try {
		 	// Starts only from idle, so a call while a swipe or KSN request is running does
		 	// nothing; an IllegalStateException from the controller is logged and not rethrown.
		 	if(cswiperController.getCSwiperState() == CSwiperController.CSwiperControllerState.STATE_IDLE) {
		 		// Three random bytes give six hex digits, e.g. bytes 0x0A, 0xFF, 0x10 become
		 		// "0AFF10".
		 		String randInHex = randomHex(3);
    			cswiperController.startCSwiperWithRandomNumber(randInHex);
    		}
        } catch (IllegalStateException ex) {  
        	MyLogger.aLog().w("IllegalStateException: " + ex.getMessage());
        }
    }
	 private static String randomHex(int byteCount) {
		 byte[] bytes = new byte[byteCount];
		 RANDOM.nextBytes(bytes);
		 StringBuilder sb = new StringBuilder(byteCount * 2);
		 for (byte b : bytes) {
			 // Masking gives an int from 0 to 255, so byte -1 prints as "FF", and %02X pads small
			 // values, so 0x05 prints as "05".
			 sb.append(String.format("%02X", b & 0xff));
		 }
		 return sb.toString();
	 }
	 public void getKsn(){
		 try {
            // The KSN does not come back from this call; it arrives later in onGetKsnCompleted.
            if(cswiperController.getCSwiperState() == CSwiperController.CSwiperControllerState.STATE_IDLE) {
            	cswiperController.getCSwiperKsn();
            }
       } catch (IllegalStateException ex) {  
    	   MyLogger.aLog().w("IllegalStateException: " + ex.getMessage());
       }
	 }
	 /**
		 * 关闭设备模块
		 */
		public void closeDev() {
			try {
				// Stops only when the controller is not idle, so a call after a finished swipe
				// does nothing.
				if (cswiperController.getCSwiperState() != CSwiperController.CSwiperControllerState.STATE_IDLE) {
					cswiperController.stopCSwiper();
				}
			} catch (IllegalStateException ex) {
				MyLogger.aLog().w("IllegalStateException: " + ex.getMessage());
			}
		}
	/**
	 * Callbacks from the controller. onDevicePlugged, onDeviceUnplugged, onNoDeviceDetected and
	 * onEncryptDataCompleted have empty bodies.
	 */
	private class StateChangedListener implements CSwiperController.CSwiperStateChangedListener{

		@Override
		public void onCardSwipeDetected() {
			MyLogger.aLog().e("onCardSwipeDetected");
            if (mHanderDialog != null){
            	mHanderDialog.sendMessage(mHanderDialog.obtainMessage(CustomDialogView.INT_TEXTSHOW, "读取卡资料中..."));
            }
		}

		@Override
		public void onDecodeCompleted(HashMap<String, String> cardinfo) {
			MyLogger.aLog().e("onDecodeCompleted");
			// Only the keys are logged, never the values.
			for (Map.Entry<String, String> entry : cardinfo.entrySet()) {
                
                MyLogger.aLog().i("BBPos刷卡磁道数据："+"=" + entry.getKey());
        
        }
			// transTime and deviceType are written into the controller's own map before it is
			// passed on, replacing any keys with those names.
			String tradeTime = DateTools.getCurrentTradeTime();
			cardinfo.put("transTime", tradeTime);
			cardinfo.put("deviceType", DeviceControl.BBPOS_SMALLBOX_DEVICE);
			// The message is only queued here; DeviceControl handles it later on its looper, and
			// the dismissal it causes also calls closeDev.
			if (mhandler != null){
            	// DEVICE_OK dismisses the swipe dialog.
            	mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_OK, "success"));
            }
			 // ENC_ABSTRACT_BBPOS carries the card map. GET_KSN_BBPOS below carries the KSN.
			 mIActionListener.callback(ConstantsDevice.ENC_ABSTRACT_BBPOS, cardinfo);
		}

		@Override
		public void onDecodeError(CSwiperController.DecodeResult error) {
			MyLogger.aLog().e("onDecodeError");
			// The toast text is the enum constant's name.
			if (mhandler != null){
            	// DEVICE_ERROR dismisses the dialog and toasts the enum name.
            	mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, error.name()));
            }
		}

		@Override
		public void onDevicePlugged() {
			
		}

		@Override
		public void onDeviceUnplugged() {
			
		}

		@Override
		public void onError(int errorCode, String detail) {
			MyLogger.aLog().e("onError");
			String msg;

	        // Codes -1 to -10 map to fixed names, e.g. -3 gives "ERROR_FAIL_TO_GET_KSN"; any other
	        // code, such as 7, gives "ERROR_CODE: 7".
	        if (errorCode == -1)
	        	msg = "ERROR";
	        else if (errorCode == -2)
	        	msg = "ERROR_FAIL_TO_START";
	        else if (errorCode == -3)
	        	msg = "ERROR_FAIL_TO_GET_KSN";
	        else if (errorCode == -4)
	        	msg = "ERROR_FAIL_TO_GET_FIRMWARE_VERSION";
	        else if (errorCode == -5)
	        	msg = "ERROR_FAIL_TO_GET_BATTERY_VOLTAGE";
	        else if (errorCode == -6)
	        	msg = "ERROR_INVALID_INPUT_DATA";
	        else if (errorCode == -7)
	        	msg = "ERROR_FAIL_TO_START_CARD_SWIPE";
	        else if (errorCode == -8)
	        	msg = "ERROR_FAIL_TO_START_PIN_ENTRY";
	        else if (errorCode == -9)
	        	msg = "ERROR_FAIL_TO_SET_MASTER_KEY";
	        else if (errorCode == -10)
	        	msg = "ERROR_FAIL_TO_RECEIVE_APDU_RESPONSE";
	        else
	        	msg = "ERROR_CODE: "+errorCode;
	        if (mhandler != null){
            	mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, msg));
            }
		}

		@Override
		public void onGetKsnCompleted(String ksn) {
			MyLogger.aLog().e("onGetKsnCompleted");
			 // The KSN is passed as a String under GET_KSN_BBPOS.
			 mIActionListener.callback(ConstantsDevice.GET_KSN_BBPOS, ksn);
		}

		@Override
		public void onInterrupted() {
			MyLogger.aLog().e("onInterrupted");
			if (mhandler != null){
            	// An interruption is reported like a decode error: the dialog closes and the text
            	// is toasted, as it is for a timeout below.
            	mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "已经中断"));
            }
		}

		@Override
		public void onNoDeviceDetected() {
			
		}

		@Override
		public void onTimeout() {
			MyLogger.aLog().e("onTimeout");
			if (mhandler != null){
            	mhandler.sendMessage(mhandler.obtainMessage(DeviceControl.DEVICE_ERROR, "设备超时"));
            }
		}

		@Override
		public void onWaitingForCardSwipe() {
			MyLogger.aLog().e("onWaitingForCardSwipe");
			if (mHanderDialog != null){
            	mHanderDialog.sendMessage(mHanderDialog.obtainMessage(CustomDialogView.INT_TEXTSHOW, "请刷卡..."));
            }
		}

		@Override
		public void onWaitingForDevice() {
			MyLogger.aLog().e("onWaitingForDevice");
			if (mHanderDialog != null){
            	mHanderDialog.sendMessage(mHanderDialog.obtainMessage(CustomDialogView.INT_TEXTSHOW, "等待设备回应中..."));
            }
		}

		@Override
		public void onEncryptDataCompleted(HashMap<String, String> encryptedData) {
			
			
		}
		
	}
	
}
