package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * The outcome in a gateway reply: busiState "00" is success, code and note tell an error.
 */
public class ResultInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String busiState;
	private String code;
	private String note;

	public String getBusiState() {
		return busiState;
	}

	public void setBusiState(String busiState) {
		this.busiState = busiState;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
