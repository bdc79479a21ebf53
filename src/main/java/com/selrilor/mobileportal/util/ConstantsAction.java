/*
 * Holds integer codes 1 to 4 for account mismatch, login from another terminal, and network
 * failure handling, as mutable statics.
 */
package com.selrilor.mobileportal.util;

public class ConstantsAction {
	/** 账户ID不一致 */
	public static int ACCOUNT_ID = 1;

	/** 在未知期间内另一终端登陆导致账户不一致 */
	public static int ACCOUNT_ID2 = 2;

	/** 网络失败 */
	public static int NET_FAILURE = 3;

	/** 网络失败错误码的处理 */
	public static int NET_ERRHANDLE = 4;
}
