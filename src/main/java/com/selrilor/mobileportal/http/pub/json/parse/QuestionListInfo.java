package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * An element of BodyInfo's QuestionList list; nothing reads its members.
 */
public class QuestionListInfo implements Serializable {
	private static final long serialVersionUID = 1L;
}
