package com.selrilor.mobileportal.rsa;

import com.selrilor.mobileportal.http.pub.Session;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a card PIN with the gateway's public key (loginPubkeyK in the session, the Base64
 * X.509 key that merPubDataBySDK gave), RSA with PKCS#1 padding, as Base64 text.
 */
public class EncRSA {
	public static String EncPass(String pass) throws Exception {
		String key = Session.getSession().getUser().getString("loginPubkeyK");
		PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decode(key)));
		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
		cipher.init(Cipher.ENCRYPT_MODE, publicKey);
		return encode(cipher.doFinal(pass.getBytes("UTF-8")));
	}

	static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i += 3) {
			int n = (data[i] & 0xff) << 16;
			n |= i + 1 < data.length ? (data[i + 1] & 0xff) << 8 : 0;
			n |= i + 2 < data.length ? data[i + 2] & 0xff : 0;
			sb.append(Shared.chars.charAt(n >> 18 & 63)).append(Shared.chars.charAt(n >> 12 & 63));
			sb.append(i + 1 < data.length ? Shared.chars.charAt(n >> 6 & 63) : Shared.pad);
			sb.append(i + 2 < data.length ? Shared.chars.charAt(n & 63) : Shared.pad);
		}
		return sb.toString();
	}

	static byte[] decode(String text) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int bits = 0;
		int count = 0;
		for (char c : text.toCharArray()) {
			int v = Shared.chars.indexOf(c);
			if (v < 0) {
				continue;
			}
			bits = bits << 6 | v;
			count += 6;
			if (count >= 8) {
				count -= 8;
				out.write(bits >> count & 0xff);
			}
		}
		return out.toByteArray();
	}
}
