package com.selrilor.mobileportal.util;

import java.util.regex.Pattern;

/**
 * Phone and bank card numbers.
 */
public class CardTools {
	/** "13812345678" shows as "138****5678"; shorter text is left as it is. */
	public static String hidePhoneNumWithStar(String phone) {
		if (phone == null || phone.length() < 11) {
			return phone == null ? "" : phone;
		}
		return phone.substring(0, 3) + "****" + phone.substring(7);
	}

	/** 13 to 19 digits whose last one is the Luhn check digit. */
	public static boolean isBankCardNo(String cardNo) {
		if (cardNo == null || !Pattern.matches("^\\d{13,19}$", cardNo)) {
			return false;
		}
		int sum = 0;
		for (int i = cardNo.length() - 1, n = 0; i >= 0; i--, n++) {
			int d = cardNo.charAt(i) - '0';
			if (n % 2 == 1) {
				d *= 2;
				if (d > 9) {
					d -= 9;
				}
			}
			sum += d;
		}
		return sum % 10 == 0;
	}

	public static boolean mobile(String phone) {
		return Tools.mobile(phone);
	}
}
