/*
 * Reads the active network from ConnectivityManager to report whether any connection is available,
 * and sorts it into no network, 2G, 3G/4G or Wi-Fi. is2G is built on getNetWorkType, and both need
 * a Context that can supply the connectivity service.
 */
package com.selrilor.mobileportal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 *网络状态判断
 */
public class NetUtil {
	public static final int TYPE_NETWORK_NONE = 0;
	public static final int TYPE_NETWORK_2G = 1;
	public static final int TYPE_NETWORK_3G_4G = 2;
	public static final int TYPE_NETWORK_WIFI = 3;
	/**
	 *判断网络是否已连接 
	 * @param context
	 * @return
	 */
	public static boolean isNetConnected(Context context) {
		ConnectivityManager conManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conManager.getActiveNetworkInfo();
		// With no active network, getActiveNetworkInfo gives null and the result is false.
		return networkInfo != null ? networkInfo.isAvailable() : false;
	}
	/**
	 * 判断是否是2G网络
	 * @param context
	 * @return
	 */
	public static boolean is2G(Context context){
		int netWorkType = getNetWorkType(context);
		return netWorkType == TYPE_NETWORK_2G;
	}
	/**
	 * 判断当前网络为什么网络
	 * @param context
	 * @return 0:无网络  1:2G网络  2:3G网络  3:WIFI网络
	 */
	public static int getNetWorkType(Context context){
		// Stays TYPE_NETWORK_NONE when there is no active network at all.
		int netWorkType = TYPE_NETWORK_NONE;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if(networkInfo != null){
			int type = networkInfo.getType();
			int subType = networkInfo.getSubtype();
			// Wi-Fi is decided by type alone; any other type, mobile or not, is classified by its
			// subtype.
			if(type == ConnectivityManager.TYPE_WIFI){
				netWorkType = TYPE_NETWORK_WIFI;
			}else{
				// Example: subtype NETWORK_TYPE_LTE returns 2, and NETWORK_TYPE_EDGE returns 1.
				switch (subType) {
				case TelephonyManager.NETWORK_TYPE_GPRS: //联通2g网络
				case TelephonyManager.NETWORK_TYPE_EDGE: //移动2g网络
				case TelephonyManager.NETWORK_TYPE_CDMA: //电信2g网络
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					netWorkType = TYPE_NETWORK_2G;
					break;
				case TelephonyManager.NETWORK_TYPE_UMTS: //联通3g网络
				case TelephonyManager.NETWORK_TYPE_EVDO_0: //电信3g网络
				case TelephonyManager.NETWORK_TYPE_HSDPA: //联通3g网络
				case TelephonyManager.NETWORK_TYPE_EVDO_A: 
				case TelephonyManager.NETWORK_TYPE_HSUPA: 
				case TelephonyManager.NETWORK_TYPE_HSPA: 
				case TelephonyManager.NETWORK_TYPE_LTE: //4g网络
					netWorkType = TYPE_NETWORK_3G_4G;
					break;
				// Subtypes not listed here keep TYPE_NETWORK_NONE even while connected.
				default:
					break;
				}
			}
		}
		return netWorkType;
	}
}
