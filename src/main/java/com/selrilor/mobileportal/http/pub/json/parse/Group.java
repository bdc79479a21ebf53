/*
 * Serializable holder grouping a BodyInfo, a HeadInfo, a ListInfo and a String str, each set and
 * read only through its own getter and setter with no checks. A part that was never set reads back
 * as null, so callers must test each one before use.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * 请求返回值实体
 * 
 * @ClassName: Group
 * 
 */
public class Group implements Serializable {
	private static final long serialVersionUID = 1L;
	private BodyInfo body;
	private HeadInfo head;
	private String str;
	private ListInfo listInfo;

	public BodyInfo getBody() {
		return body;
	}

	public void setBody(BodyInfo body) {
		this.body = body;
	}

	public HeadInfo getHead() {
		return head;
	}

	public void setHead(HeadInfo head) {
		this.head = head;
	}

	public String getStr() {
		return str;
	}

	public void setStr(String str) {
		this.str = str;
	}

	public ListInfo getListInfo() {
		return listInfo;
	}

	public void setListInfo(ListInfo listInfo) {
		this.listInfo = listInfo;
	}
}
