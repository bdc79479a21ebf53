package com.evvetia.android.app.device.util;

import com.jalrovia.ViposSdk.HexAscByteUtil;

import java.security.SecureRandom;

/**
 * Byte and text conversions for the card readers.
 */
public class StringChange {
	private static final SecureRandom RANDOM = new SecureRandom();

	public static byte[] randomByte(int length) {
		byte[] bytes = new byte[length];
		RANDOM.nextBytes(bytes);
		return bytes;
	}

	/** An amount in fen as the reader takes it: 12 BCD digits in 6 bytes, "12345" gives 00 00 00 01 23 45. */
	public static byte[] Str2Byte(String money) {
		String digits = money == null ? "" : money.replaceAll("\\D", "");
		StringBuilder sb = new StringBuilder();
		for (int i = digits.length(); i < 12; i++) {
			sb.append('0');
		}
		return hexStringToBytes(sb.append(digits).substring(sb.length() - 12));
	}

	/** A card number read as BCD hex, without the F that pads an odd count of digits. */
	public static String stringCut(String str) {
		return str == null ? null : str.replaceAll("[Ff]+$", "");
	}

	/** Upper-case hex, two digits a byte. */
	public static String bytesToHexString(byte[] bytes) {
		return bytes == null ? null : HexAscByteUtil.byteArr2HexStr(bytes);
	}

	public static byte[] hexStringToBytes(String hex) {
		return hex == null || hex.length() == 0 ? null : HexAscByteUtil.hexStr2ByteArr(hex);
	}

	/** Four random decimal digits. */
	public static String get4Random() {
		return String.format("%04d", RANDOM.nextInt(10000));
	}

	/** BCD bytes as their digits, 0x12 0x34 gives "1234". */
	public static String bcd2Str(byte[] bytes) {
		return bytesToHexString(bytes);
	}
}
