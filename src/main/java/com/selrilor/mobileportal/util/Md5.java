package com.selrilor.mobileportal.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of UTF-8 text, as digest bytes or as lower-case hex.
 */
public class Md5 {
	public static byte[] md5Str2(String str) {
		try {
			return MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encode(String str) {
		StringBuilder sb = new StringBuilder();
		for (byte b : md5Str2(str)) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
