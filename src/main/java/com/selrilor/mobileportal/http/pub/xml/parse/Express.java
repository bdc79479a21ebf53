package com.selrilor.mobileportal.http.pub.xml.parse;

import org.w3c.dom.Node;

/**
 * The bracket part of an XPath step, such as item[@id='2'] or item[name='a'].
 */
public class Express {
	/** The text between the first open and the last close character, or def where there is none. */
	public static String getBracketExp(String exp, String def, char open, char close) {
		int start = exp.indexOf(open);
		int end = exp.lastIndexOf(close);
		if (start < 0 || end <= start) {
			return def;
		}
		return exp.substring(start + 1, end);
	}

	/** Whether the node meets the condition: @attr='v' on an attribute, name='v' on a child's text; none always. */
	public static boolean isExpNode(Node node, String exp) {
		if (exp == null || exp.trim().length() == 0) {
			return true;
		}
		int eq = exp.indexOf('=');
		if (eq < 0) {
			return false;
		}
		String key = exp.substring(0, eq).trim();
		String value = exp.substring(eq + 1).trim().replaceAll("^['\"]|['\"]$", "");
		String actual;
		if (key.startsWith("@")) {
			actual = XPath.getAttr(node, key.substring(1));
		} else {
			Node sub = XPath.getSubNode(node, key, null);
			actual = sub == null ? null : XPath.getText(sub);
		}
		return value.equals(actual);
	}
}
