package com.itron.android.ftf;

import stubs.PlainReader;

/**
 * Stand-in for the Itron SDK's byte helpers.
 */
public class Util {
	public static String BinToHex(byte[] data, int offset, int length) {
		byte[] part = new byte[length];
		System.arraycopy(data, offset, part, 0, length);
		return PlainReader.hex(part);
	}

	/** BCD bytes as their digits. */
	public static String BcdToString(byte[] data) {
		return PlainReader.hex(data);
	}
}
