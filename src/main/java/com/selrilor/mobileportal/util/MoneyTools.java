package com.selrilor.mobileportal.util;

import java.math.BigDecimal;
import java.util.regex.Pattern;

/**
 * Amounts: the gateway counts in fen (cents), the screens show yuan.
 */
public class MoneyTools {
	/** "12345" fen gives "123.45" yuan; text that is no number gives "0.00". */
	public static String changeF2Y(String fen) {
		try {
			return new BigDecimal(fen.trim()).movePointLeft(2).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0.00";
		}
	}

	/** "123.45" yuan gives "12345" fen; text that is no number gives "0". */
	public static String changeY2F(String yuan) {
		try {
			return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString();
		} catch (Exception e) {
			return "0";
		}
	}

	/** Digits with at most two decimals, such as "12", "0.5" or "12.34". */
	public static boolean isAmount(String str) {
		return str != null && Pattern.matches("^(0|[1-9]\\d*)(\\.\\d{1,2})?$", str);
	}

	public static double string2Double(String str) {
		return Tools.string2Double(str);
	}
}
