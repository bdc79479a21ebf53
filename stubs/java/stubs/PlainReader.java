package stubs;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * What the card-reader stand-ins share: the plain device's masking and its track and PIN
 * encryption (triple DES with a key made from the reader's serial and the swipe's random).
 */
public class PlainReader {
	/** The first six and the last four digits, X between them. */
	public static String mask(String cardNo) {
		if (cardNo.length() < 11) {
			return cardNo;
		}
		char[] x = new char[cardNo.length() - 10];
		Arrays.fill(x, 'X');
		return cardNo.substring(0, 6) + new String(x) + cardNo.substring(cardNo.length() - 4);
	}

	/** The text, padded with F to whole blocks, encrypted under the key of keySeed; "" stays "". */
	public static byte[] encrypt(String keySeed, String text) {
		if (text.isEmpty()) {
			return new byte[0];
		}
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(keySeed.getBytes(StandardCharsets.US_ASCII));
			byte[] key = Arrays.copyOf(md5, 24);
			System.arraycopy(md5, 0, key, 16, 8);
			StringBuilder padded = new StringBuilder(text);
			while (padded.length() % 8 != 0) {
				padded.append('F');
			}
			Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "DESede"));
			return cipher.doFinal(padded.toString().getBytes(StandardCharsets.US_ASCII));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hex(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}
}
