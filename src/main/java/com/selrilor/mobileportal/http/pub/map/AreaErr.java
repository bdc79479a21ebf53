package com.selrilor.mobileportal.http.pub.map;

/**
 * The error state of one reply: a code other than "00" (or none) is an error.
 */
public class AreaErr {
	private String errCode;
	private String errMsg;

	public String getErrCode() {
		return errCode;
	}

	public void setErrCode(String errCode) {
		this.errCode = errCode;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	public boolean isErr() {
		return errCode != null && errCode.length() > 0 && !"00".equals(errCode);
	}
}
