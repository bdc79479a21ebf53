/*
 * Builds directory paths on external storage under selrilor/mobileportal, each ending in a
 * separator so file names can be appended. SIGNATURE_FILE and USERINFO_PIC are bare folder names,
 * not full paths.
 */
package com.selrilor.mobileportal.util;

import android.os.Environment;

import java.io.File;

/**
 * 
 * 文件目录管理
 * 
 */
public class ConstantsFile {
	public static final String ROOT = Environment.getExternalStorageDirectory() + File.separator + "selrilor"
			+ File.separator + "mobileportal" + File.separator;

	public static final String SIGNATURE_FILE = "signature";

	/** 用户的签名地址 */
	public static final String SIGNATURE = ROOT + SIGNATURE_FILE + "/";

	/** 广告地址 */
	public static final String ADVERTISEMENT = ROOT + "advertisement" + "/";

	public static final String USERINFO_PIC = "userinfos";

	/** apk的路径 */
	public static final String APP_APK = ROOT + "apk" + "/";
}
