/*
 * Process-wide crash handler kept as a singleton and installed by init. On an uncaught exception
 * it first reports a failed payment to a remote callback. It then writes the exception's stack
 * traces to a file in the external storage root, closes all activities, and passes the exception
 * to the handler that was installed before it. printNetInfo appends to the same file between
 * crashes.
 */
package com.evvetia.android.app.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.RemoteException;
import android.util.Log;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.util.DateTools;
import com.selrilor.mobileportal.util.MyLogger;
import com.evvetia.android.app.base.MyIntentService;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.URLEncoder;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	/** 日志输出标志*/ 
	public static final boolean DEBUG = true;
	// 系统默认的UncaughtException处理类
	private Thread.UncaughtExceptionHandler mDefaultHandler;
	// CrashHandler实例
	private static final CrashHandler INSTANCE = new CrashHandler();
	// 程序的Context对象
	private Context mContext;
	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {
	}

	/** 获取CrashHandler实例 ,单例模式 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}
	/**
	 * 初始化
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// The previous handler is read before this one replaces it, so uncaughtException can still
		// hand crashes on to it.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
		Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
	}
	
	private void deleteOldFile() {
		String fileName = "EvveTiaPlugin-exception.txt";
		File f = new File(Environment.getExternalStorageDirectory(), fileName) ;
		if (f  != null && f.exists()) {
			f.delete() ;
		}
	}
	/**
	 * 当UncaughtException发生时会转入该重写的方法来处理
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if(DEBUG){
			Log.i("TAG", "uncaughtException");
		}
		try {
			// The remote callback is told first. If it throws RemoteException, the catch block
			// runs the same logging, file writing and activity cleanup, then returns.
			MyIntentService.mIRemoteServiceCallback.payEnd(false, "fail");
		} catch (RemoteException e) {
			if(DEBUG){
				MyLogger.aLog().i("uncaughtException");
			}					
			// handleException returns false on every path, so the exception reaches the previous
			// handler whenever one was saved. The else branch only runs when mDefaultHandler is
			// null.
			if (!handleException(ex) && mDefaultHandler != null) {
				if(DEBUG){
					MyLogger.aLog().i("系统默认的异常处理器来处理 1");
					MyLogger.aLog().i("android.os.Process.killProcess 1="+android.os.Process.myPid());
				}		
				// Activities are popped before the exception is handed over, so they are closed
				// even if the delegated handler does not return.
				ActMgrs.getActManager().popAllActivity();
				mDefaultHandler.uncaughtException(thread, ex);
			}else {
				if(DEBUG){
					MyLogger.aLog().i("android.os.Process.killProcess 2="+android.os.Process.myPid());
				}					
				ActMgrs.getActManager().popAllActivity();
			}
			return;
		}
		if(DEBUG){
			Log.i("TAG", "uncaughtException");
		}					
		if(DEBUG){
			MyLogger.aLog().i("uncaughtException");
		}					
		if (!handleException(ex) && mDefaultHandler != null) {
			if(DEBUG){
				MyLogger.aLog().i("系统默认的异常处理器来处理 2");
				MyLogger.aLog().i("android.os.Process.killProcess 1="+android.os.Process.myPid());
			}		
			ActMgrs.getActManager().popAllActivity();
			mDefaultHandler.uncaughtException(thread, ex);
		}else {
			if(DEBUG){
				MyLogger.aLog().i("android.os.Process.killProcess 2="+android.os.Process.myPid());
			}					
			ActMgrs.getActManager().popAllActivity();
		}

	}
	
	/**
	 * 自定义错误处理,收集错误信息并写入文件.
	 * @param ex
	 * @return 总是返回false.
	 */
	private boolean handleException(Throwable ex) {
		if(DEBUG){
			Log.i("TAG", "handleException");
		}		
		// A null throwable writes no file.
		if (ex == null) {
			return false;
		}
		final StringBuffer sb = new StringBuffer();
		//程序版本
		String versioninfo = getVersionInfo();
		//手机型号
		String mobileType = getPhoneType();
		sb.append("程序版本:" + versioninfo + "\n");
		sb.append("手机型号:" + mobileType + "\n\n\n");
		//异常信息
		final StackTraceElement[] stack = ex.getStackTrace();
		final String message = ex.getMessage();
		Writer writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		// 循环着把所有的异常信息写入writer中
		Throwable ourCause = ex.getCause();
		while (ourCause != null) {
			ourCause.printStackTrace(pw);
			ourCause = ourCause.getCause();
		}
		final String  result = writer.toString();
		pw.close();
		sb.append(result + "\n");
		sb.append("\n=============================\n");
		sb.append("Logcat日志信息\n\n\n");
		final String fileName = Environment.getExternalStorageDirectory() + "/EvveTiaPlugin-exception.txt";
		// Opened with append false, so each crash overwrites the file and it holds only the latest
		// crash plus anything printNetInfo appends after it.
		try (FileWriter fos = new FileWriter(fileName, false)) {
			fos.write(result.toCharArray());
			String logcatTitle =  "\r\n"+"----------------------Logcat日志信息"+DateTools.getCurrentTradeTime()+"\r\n";
			String logcatEnd = "\r\n"+ "-----------------------------------"+"\r\n";
			fos.write(logcatTitle.toCharArray());
			// Writes the top-level exception's frames back to back with no separator between them.
			for(int i = 0 ;i < stack.length;i++){
				fos.write(stack[i].toString().toCharArray());
			}
			fos.write(logcatEnd.toCharArray());
			fos.flush();
			fos.close();
			// Success and failure both return false, so the caller cannot tell whether the file
			// was written.
			return false;
		} catch (Exception e) {
			return false;
		}

	}
	/** 获取手机相关信息 */
	private String getMobileInfo() {
		StringBuffer sb = new StringBuffer();
		try {
			// 通过反射获取系统的硬件信息 
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				field.setAccessible(true);
				String name = field.getName();
				// get(null) reads static fields. A field whose value is null throws here, and the
				// catch ends the loop, so the result keeps only the fields read before it.
				String value = field.get(null).toString();
				sb.append(name + "=" + value);
				sb.append("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	/** 获取程序版本信息 */
	private String getVersionInfo() {
		String versionName;
		try {
			PackageManager pm = mContext.getPackageManager(); 
			PackageInfo pi;
			pi = pm.getPackageInfo(mContext.getPackageName(), 0);
			versionName = pi.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// If the package lookup fails, including when init was never called and mContext is
			// null, this fixed text is used.
			versionName = "版本号未知";
		}
		return versionName;
	}
	private String getPhoneType(){
		String str = Build.MODEL; 
		if(str == null){
			str = "未知手机型号";
		}
		// URL-encodes the model, so a space becomes a plus sign: "Pixel 7" becomes "Pixel+7".
		return encode(str,"UTF-8");
	}
	
	/**
	 * Returns null only when the encoding name is unsupported, which cannot happen for UTF-8.
	 */
	public static String encode(String s, String enc) { 
		try{
			return URLEncoder.encode(s, enc); 
		}catch(UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return null;
	} 
	
	/**
	 * Appends the text and a dashed separator line to the crash file; any write error is silently
	 * dropped.
	 */
	public void printNetInfo(String info){
		final String fileName = Environment.getExternalStorageDirectory() + "/EvveTiaPlugin-exception.txt";
		try (FileWriter fos = new FileWriter(fileName, true)) {
			fos.write(info.toCharArray());
			String logcatEnd = "\r\n"+ "-----------------------------------"+"\r\n";
			fos.write(logcatEnd.toCharArray());
			fos.flush();
			fos.close();
		} catch (Exception e) {
		}
	}
}
