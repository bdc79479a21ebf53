package com.itron.protol.android;

/**
 * Stand-in for the Itron POS SDK's listener (see CommandController).
 */
public interface CommandStateChangedListener {
	void OnDevicePresent();
	void OnDeviceUnPresent();
	void OnWaitingcard();
	void OnWaitingPin();
	void OnWaitingOper();
	void OnPrinting();
	void OnTimeout();
	void OnCheckCRCErr();
	void OnConnectErr();
	void OnKeyError();
	void OnDeviceUnPlug();
	void OnNoAck();
	void OnDevicePlug();
	void onGetKsn(String ksn);
	void onGetCardNo(String cardNo);
}
