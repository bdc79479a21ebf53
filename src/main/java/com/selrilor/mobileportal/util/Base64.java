package com.selrilor.mobileportal.util;

import java.io.UnsupportedEncodingException;

/**
 * Standard Base64 (with padding), the encoding of the gateway's messages.
 */
public class Base64 {
	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	/** Decodes the text and reads the bytes in the given charset; white space is ignored. */
	public static String decode(String str, String charset) throws UnsupportedEncodingException {
		return new String(java.util.Base64.getMimeDecoder().decode(str), charset);
	}
}
