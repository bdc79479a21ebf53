package com.itron.protol.android;

/**
 * Stand-in for the Itron POS SDK's command result: Return_Result 0 is success, the other fields
 * carry what the command read.
 */
public class CommandReturn {
	public byte Return_Result;
	public byte Return_Version;
	public byte[] Return_CardNo;
	public byte[] Return_Cash;
	public byte[] Return_CheckValue;
	public byte[] Return_Cmd;
	public byte[] Return_ENCCardNo;
	public byte[] Return_PAN;
	public byte[] Return_PSAMMAC;
	public byte[] Return_PSAMNo;
	public byte[] Return_PSAMPIN;
	public byte[] Return_PSAMRandom;
	public byte[] Return_PSAMTrack;
	public byte[] Return_RecvData;
	public byte[] Return_TerSerialNo;
	public byte[] Return_DataEnc;
}
