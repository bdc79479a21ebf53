package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * One entry of a code table: a code and its name.
 */
public class BasicdataInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
