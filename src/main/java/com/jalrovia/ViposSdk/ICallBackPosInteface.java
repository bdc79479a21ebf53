/*
 * Callback contract for a card terminal: each method receives the outcome of one kind of request,
 * such as opening, printing, card reads, sign-up or MAC encryption, or an error with its code and
 * trade type.
 */
package com.jalrovia.ViposSdk;

public interface ICallBackPosInteface {
	 public void onReceiveOpenDevice(boolean flag);
	 public void onReceivePrintOver(boolean flag);
	 public void onReceiveError(String msg, int errcode, String tradeType);
	 public void onReceiveDeviceInfo(String deviceId,String deviceType);
	 public void onReceiveCardCode(String posTradeCode);
	 public void onReceiveCardInfo(String CardNum,String CardProdate,String CardTrack2,String CardTrack3,
				String CardTrack1, String TerminalID, String CardHolderName,
				String RandomKey, String PinData, String MacAuther, String MacData);
	 public void onReceiveSignUp(boolean flag);
	 public void onReceiveMacDataEnc(String macEnc,String ecbEnc);
 }
