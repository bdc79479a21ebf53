package com.selrilor.mobileportal.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

/**
 * Text checks shared by the screens and the form checks.
 */
public class Tools {
	public static boolean isStrEmpty(String str) {
		return TextUtils.isEmpty(str) || TextUtils.isEmpty(str.trim());
	}

	public static boolean isEmail(String str) {
		return !isStrEmpty(str) && Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", str);
	}

	/** A mainland mobile number: 11 digits starting with 1. */
	public static boolean mobile(String str) {
		return !isStrEmpty(str) && Pattern.matches("^1[3-9]\\d{9}$", str);
	}

	/** A positive amount in yuan with at most two decimals. */
	public static boolean checkAmount(String str) {
		return MoneyTools.isAmount(str) && string2Double(str) > 0;
	}

	/** The number in the text, or 0 where there is none. */
	public static double string2Double(String str) {
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static void openKeyboard(Context context) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		}
	}
}
