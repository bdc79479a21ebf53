package com.selrilor.mobileportal.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Trade times as the gateway takes them.
 */
public class DateTools {
	/** The time as yyyyMMddHHmmss, as in message ids and card data. */
	public static String getCurrentTradeTime() {
		return new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date());
	}

	/** The time as yyyy-MM-dd HH:mm:ss, as in the request head. */
	public static String getCurrentTrade_Time() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
	}
}
