/*
 * Downloads an APK on a background thread, shows its progress in a custom notification, then opens
 * the system installer. onStartCommand reads the URL from the session's user map and calls
 * DownloadBinder.start, which builds the notification and launches the worker. The worker posts
 * messages to mHandler, so notification updates, installing and stopping all run on the main
 * thread. The canceled flag is shared by the binder and the worker, and setting it ends the read
 * loop.
 */
package com.evvetia.android.app.base;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.util.MyLogger;
import com.evvetia.android.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateService extends Service{
	private Context context;
	private  String savePath;
	private static final int NOTIFY_ID = 0;
	private Notification mNotification;
	private int progress;
	private boolean canceled;
	private boolean serviceIsDestroy = false;
	private NotificationManager mNotificationManager;
	private String fileName = "";
	private String downloadPath;
	/**
	 * Message codes: 0 installs the APK and stops the service; 1 carries a percentage in arg1 for
	 * the notification; 2 stops the service and removes the notification after a failure or a
	 * cancelNotification call.
	 */
	@SuppressLint("HandlerLeak") 
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			
			switch (msg.what) {
			case 0://下载完成
				installApk();
				serviceIsDestroy = true;
				UpdateService.this.stopSelf();
				mNotificationManager.cancel(NOTIFY_ID);
				break;
			case 1://正在下载
				int rate = msg.arg1;
				// Below 100 only the text and the bar change. At 100 the custom view is replaced
				// by a plain auto-cancel completion notice, and the service is stopped.
				if(rate<100){
					RemoteViews contentview = mNotification.contentView;
					contentview.setTextViewText(R.id.tv_progress, rate+ "%");
					contentview.setProgressBar(R.id.progressbar, 100, rate, false);
				}else{
					 mNotification.flags = Notification.FLAG_AUTO_CANCEL;  
	                 mNotification.contentView = null;
	                 mNotification.setLatestEventInfo(context, "下载完成", "文件已下载完毕", null);  
	                 serviceIsDestroy = true;
	 				 UpdateService.this.stopSelf();
				}
                // 重新通知栏  
                mNotificationManager.notify(NOTIFY_ID, mNotification);  
				break;
			case 2:
				serviceIsDestroy = true;
				UpdateService.this.stopSelf();
				mNotificationManager.cancel(NOTIFY_ID);
				
				break;
			}
		};
		
	};
	/**
	 * Last percentage sent, so the worker posts at most one message per whole percent instead of
	 * one per 1024-byte read.
	 */
	private int lastRate = 0;
	private Runnable mdownApkRunnable = new Runnable() {
		public void run() {
			try {
				URL url = new URL(downloadPath);
				// installApk reads savePath again, so it relies on this worker having run first.
				savePath =  Environment.getExternalStorageDirectory().getAbsolutePath()+"/YSPay/"+"download";
		 
				HttpURLConnection conn = (HttpURLConnection)url.openConnection();
				conn.connect();
				long length = conn.getContentLength();  
				InputStream is = conn.getInputStream();
				File file =null;
				if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				    file = new File(savePath);
				}else{
				    file = context.getFilesDir();
				    
				}
				if(!file.exists()){
					file.mkdirs();
				}
				// The name is the text after "fileName=" with YSSDK_ in front and .apk after it,
				// so a URL ending in fileName=v2 gives YSSDK_v2.apk.
				fileName = "YSSDK_" + url.toString().substring(url.toString().indexOf("fileName=")+9 , url.toString().length()) + ".apk";
				File apkFile = new File(file, fileName);
				// Rejects a name whose canonical path leaves the target directory, such as one
				// containing ../. The IOException is caught below and becomes message 2.
				if(!apkFile.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)){
					is.close();
					throw new IOException("Invalid file name: " + fileName);
				}
				if(!apkFile.exists()){
					apkFile.createNewFile();
				}
				
				FileOutputStream fos = new FileOutputStream(apkFile);
				int count = 0;
				byte buf[] = new byte[1024];
				
				do{   
					int numread = is.read(buf);
					count += numread;
					// With a content length of 2,000,000 bytes and 20,480 bytes read, 20480 /
					// 2000000 * 100 truncates to 1.
					progress = (int)(((float)count / length) * 100);
		            //更新进度
					Message msg = mHandler.obtainMessage();
					msg.what = 1;
					msg.arg1 = progress;
					if(progress>=lastRate+1){
						mHandler.sendMessage(msg);
						lastRate = progress;
					}
					// A non-positive read ends the stream. The install message is posted with a
					// three-second delay, and canceled is set so the loop stops.
					if(numread <= 0){   
						//下载完成通知安装
						mHandler.sendEmptyMessageDelayed(0, 3*1000);
						canceled = true;
						break;
					}
					fos.write(buf,0,numread);
				}while(!canceled);//点击取消就停止下载.
				
				fos.close();
				is.close();
			} catch(MalformedURLException e) {
				MyLogger.aLog().e(e);
				mHandler.sendEmptyMessage(2);
			}catch(IOException e){
				MyLogger.aLog().e(e);
				mHandler.sendEmptyMessage(2);
			}
			
		}
	};
	private Thread downLoadThread;
	private DownloadBinder binder;
	/**
	 * 安装应用程序
	 */
	private void installApk(){
		File file =null;
		// Repeats the worker's directory choice, so the file is found only if the storage state
		// has not changed since the download.
		if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
		    file = new File(savePath);
		}else{
		    file = context.getFilesDir();
		}
		File apkfile = new File(file, fileName);
		if (!apkfile.exists()) {
			return;
		}
		
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.setDataAndType(Uri.parse("file:" + apkfile.toString()), "application/vnd.android.package-archive");
		context.startActivity(i);
		ActMgrs.getActManager().popAllActivity();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		binder = new DownloadBinder();
		mNotificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE); 
	}

	
	private void startDownload() {
		canceled = false;
		downloadApk();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// If the session has no URL, the previous downloadPath is kept.
		if(Session.getSession().getUser().get("downloadPath") != null){
			downloadPath = Session.getSession().getUser().get("downloadPath");
		}
		binder.start();
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return START_NOT_STICKY;
	}
	
	private void setUpNotification() {  
		int icon = R.drawable.evvetia_bank;  
		CharSequence tickerText = "开始下载...";  
		long when = System.currentTimeMillis();  
		mNotification = new Notification(icon, tickerText, when);  

		mNotification.flags = Notification.FLAG_ONGOING_EVENT;//下载中的通知栏不可滑动删除  
		RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.download_notification_layout);  
		contentView.setTextViewText(R.id.name, "银盛通正在下载...");  
		mNotification.contentView = contentView;  
	}

	private void downloadApk(){
		downLoadThread = new Thread(mdownApkRunnable);
		downLoadThread.start();
	}
	
	public class DownloadBinder extends Binder{

		public void start() {
				// While a download thread is alive, a second start does nothing. Progress and the
				// notification are reset only for a new download.
				if(downLoadThread == null || !downLoadThread.isAlive()){
					progress = 0;
					setUpNotification();
					new Thread(){
						public void run() {
							startDownload();
						};
					}.start();
				}
		}

		public void cancel() {
			// This only sets the flag. The worker sees it after its current read and leaves the
			// loop without scheduling an install.
			canceled = true;
		}

		public int getProgress() {
			return progress;
		}

		public boolean isCanceled() {
			return canceled;
		}

		public boolean serviceIsDestroy() {
			return serviceIsDestroy;
		}
		/**
		 * 取消通知栏并停止服务
		 * */
		public void cancelNotification(){
			// Goes through the handler so that stopping runs on the main thread, like the other
			// outcomes.
			mHandler.sendEmptyMessage(2);
		}
	}
}
