package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * An element of BodyInfo's ContentList list; nothing reads its members.
 */
public class ContentListInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
