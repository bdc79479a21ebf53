/*
 * Keys and error codes for decoded device replies: onResult gets the result byte and its fields in
 * a SparseArray keyed by the MAP_INDEX values, and onError gets an error code, the previous status
 * and text.
 */
package com.jalrovia.ViposSdk;

import android.util.SparseArray;

public interface JniConnectInterface {
	
	Integer MAP_INDEX_ECHO = 0;
	
	Integer MAP_INDEX_ACCOUNT = 1;
	Integer MAP_INDEX_VALIDDATE = 2;
	Integer MAP_INDEX_ORI_TRACK2 = 3;
	Integer MAP_INDEX_ORI_TRACK3 = 4;
	Integer MAP_INDEX_TERMINAL = 5;
	Integer MAP_INDEX_ORI_TRACK1 = 6;
	Integer MAP_INDEX_PINDATA = 7;
	Integer MAP_INDEX_MAC_AUTHEN = 8;
	Integer MAP_INDEX_ENC_TRACK1 = 9;
	Integer MAP_INDEX_ENC_TRACK2 = 10;
	Integer MAP_INDEX_ENC_TRACK3 = 11;
	Integer MAP_INDEX_NAME = 12;
	Integer MAP_INDEX_RANDOM = 13;
	Integer MAP_INDEX_SAFEMODULE = 14;
	Integer MAP_INDEX_KEYINDEX = 15;
	/**
	 * The keys are not contiguous: they run from 0 to 15 and then jump to 26.
	 */
	Integer MAP_INDEX_PRODUCT_SERIAL = 26;
	
	byte ERR_CODE_NO_DATA = 0; 
	byte ERR_CODE_INVALID_DATA = 1;
	byte ERR_CODE_BUSY = 2;
	byte ERR_CODE_TRANS_CANCEL = 3;
	byte ERR_CODE_TRANS_TIMEOUT = 4;
	
	byte ERR_CODE_OTHER = (byte)100;
	
	void onResult(byte result, SparseArray<String> data);
	void onError(byte err, byte previousStatus, String data);

}
