/*
 * Serializable pair of URL strings, PgUrl and BgUrl, each read and written through its own getter
 * and setter, and null until set.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

public class NoticeInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String PgUrl;
	private String BgUrl;
	
	public String getPgUrl() {
		return PgUrl;
	}
	public void setPgUrl(String pgUrl) {
		PgUrl = pgUrl;
	}
	public String getBgUrl() {
		return BgUrl;
	}
	public void setBgUrl(String bgUrl) {
		BgUrl = bgUrl;
	}
	
}
