package com.selrilor.mobileportal.http.pub.xml.parse;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;

/**
 * A plain XML reply of the POS gateway:
 * &lt;root&gt;&lt;errCode&gt;00&lt;/errCode&gt;&lt;errMsg&gt;…&lt;/errMsg&gt;&lt;name&gt;value&lt;/name&gt;…&lt;/root&gt;.
 * errCode "00" is success; any other code is an error told by errMsg.
 */
public class Datagram {
	private final Node root;

	public Datagram(String xml) throws UnsupportedEncodingException {
		Document doc = DomUtil.xmlParse(new ByteArrayInputStream(xml.getBytes("UTF-8")));
		if (doc == null) {
			throw new IllegalArgumentException("not XML");
		}
		root = doc.getDocumentElement();
	}

	/** The text of the element of that name under the root, or null where there is none. */
	public String get(String name) {
		return XPath.get("./" + name + "/text()", root);
	}

	public String getErrCode() {
		return get("errCode");
	}

	public String getErrMsg() {
		return get("errMsg");
	}

	public boolean getSucceed() {
		return "00".equals(getErrCode());
	}
}
