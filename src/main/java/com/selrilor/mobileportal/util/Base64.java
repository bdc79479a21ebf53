package com.selrilor.mobileportal.util;

import java.io.UnsupportedEncodingException;

/**
 * Standard Base64 (with padding), the encoding of the gateway's messages.
 */
public class Base64 {
	public static byte[] encode(byte[] data) {
		return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
	}

	/** Decodes the text and reads the bytes in the given charset; white space is ignored. */
	public static String decode(String str, String charset) throws UnsupportedEncodingException {
		return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), charset);
	}
}
