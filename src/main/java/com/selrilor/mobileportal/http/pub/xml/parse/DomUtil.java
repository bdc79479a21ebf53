package com.selrilor.mobileportal.http.pub.xml.parse;

import org.w3c.dom.Document;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads XML into a DOM.
 */
public class DomUtil {
	/** The document, or null where the stream is missing or holds no well-formed XML. */
	public static Document xmlParse(InputStream is) {
		if (is == null) {
			return null;
		}
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is);
		} catch (Exception e) {
			return null;
		}
	}
}
