/*
 * Request contract for a card terminal: a callback is registered, the device is opened, and
 * commands are then issued for swipe, echo, device info, key loading, sign-up, printing and MAC
 * encryption, most taking a field ID and a timeout.
 */
package com.jalrovia.ViposSdk;

public interface IRequestPosInteface {
	public void setCallBack(ICallBackPosInteface call);
	public void requestOpenDevice(int nType, String BLEName,int BlueToothMacOrNull);
	public void requestCloseDevice();
	public void requestCardSwiper(int FieldID, byte[] Top, String DspGbk,
			int TimeOut);
	public void requestCancelSwipeCard(int FieldID,int TimeOut);
	public void requestEcho(int FieldID,int TimeOut);
	public void requestDeviceInfo(int FieldID,int TimeOut);
	public void requestGetCardCode(int FieldID, int TimeOut);
	public void requestSetDeviceInfo( int FieldID, int TimeOut);
	public void requestLoadMainKey(int FieldID, int TimeOut);
	public void requestPosSignUp(int FieldID,int TimeOut, String Operator,String sTraceNo, int ChannelID);
	public void requestPrintData(String[] sPrintText, int nFontSize);
	public void requestMacDataEnc(byte[] MacEnc, byte[] EcbEnc, int TimeOut);
}
