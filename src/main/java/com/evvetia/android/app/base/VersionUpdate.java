/*
 * Checks for a newer app version and, when the server asks for it, shows an update dialog.
 * isUpdateVersion stores the context and sends a request coded PLUGIN_UPDATE_APP with this object
 * as listener. The reply comes back through callBack(Object), which pulls the version number,
 * description, flag and download URL into checkVersion. A flag of "1" offers an optional update,
 * "2" forces one, and any other value shows nothing.
 */
package com.evvetia.android.app.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.util.ConstantsPlugin;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.ICallback;
import com.loopj.android.http.pub.PubHttp;

import java.util.HashMap;

/**
 * 
 * 类描述：检测版本更新
 */
public class VersionUpdate implements ICallback, IActionListener{
	/**
	 * A single shared instance, so every caller shares the one mContext field.
	 */
	private static final VersionUpdate intance = new VersionUpdate();
	/**
	 * Overwritten on each isUpdateVersion call, so dialogs use the latest caller's context. That
	 * context must be able to host an AlertDialog.
	 */
	private Context mContext;

    public static VersionUpdate getIntance() {
        return intance;
    }
	
    //请求网络
 	public void isUpdateVersion(Context context,boolean isShowdialog){
 		mContext=context;
		HashMap<String, String> reqParam = new HashMap<String, String>();
		BodyInfo body = new BodyInfo();
		reqParam.put("msgCode", ConstantsPlugin.PLUGIN_UPDATE_APP);
    	body.setUserCode("");
        
		PubHttp.getInstance().sendHttp(context, reqParam, body, isShowdialog,this);
	}
   
   //检测更新
	private void checkVersion(String verno,String msg,String updateflag, final String url){
		// A null or empty flag means no update, and nothing is shown.
		if(!TextUtils.isEmpty(updateflag)){
			String showMsg="";
			// The server text holds a literal backslash followed by n, not a real newline. The
			// regex "\\\\n" matches that two-character pair, and the pieces are rejoined with real
			// line breaks. For example, a\nb becomes "a", a line break, then "b".
			if(!TextUtils.isEmpty(msg) && msg.contains("\\n")){
				String[] msgs = msg.split("\\\\n");
				int size=msgs.length;
				for(int i=0;i<size;i++){
					if(i==size-1){
						showMsg=showMsg+msgs[i];
					}else{
						showMsg=showMsg+msgs[i]+"\n";
					}
				}
			}else if(!TextUtils.isEmpty(msg)){
				showMsg=msg;
			}
			// The optional dialog can be closed with the second button.
			if(updateflag.equals("1")){
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle("发现新版本："+verno);
				dialog.setMessage(showMsg);
				dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	Uri uri = Uri.parse(url);
				        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				        mContext.startActivity(intent);
				        try {
							// Only the optional path reports payEnd(true, "cancel") to the remote
							// callback held by MyIntentService. A RemoteException is only printed,
							// and the activities are still popped.
							MyIntentService.mIRemoteServiceCallback.payEnd(true, "cancel");
						} catch (RemoteException e) {
							e.printStackTrace();
						}
						ActMgrs.getActManager().popAllActivity();
				    }
				});
				dialog.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {

				    @Override
				    public void onClick(DialogInterface dialog, int which) {
				      dialog.dismiss();          
				     }
				});
				dialog.create().show();
			}
			if(updateflag.equals("2")){
				AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
				dialog.setTitle("发现新版本："+verno);
				dialog.setMessage(showMsg);
				dialog.setPositiveButton("强制更新", new DialogInterface.OnClickListener() {
				    public void onClick(DialogInterface dialog, int which) {
				    	Uri uri = Uri.parse(url);
				        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				        mContext.startActivity(intent);
						ActMgrs.getActManager().popAllActivity();
				    }
				});
				  // The forced dialog cannot be cancelled and has no second button, so the user
				  // can only leave through the download link.
				  dialog.setCancelable(false);
				  dialog.create().show();
			}
		}
	}

	@Override
	public void callback(int flag, Object obj) {
		
	}

	@Override
	public void callBack(Object obj) {
		Group group =(Group) obj;
		String verNo=group.getBody().getContent().getVerNo();
		String verDesc=group.getBody().getContent().getVerDes();
		String appFlag=group.getBody().getContent().getDownFlag();
		String appUrl=group.getBody().getContent().getDownloadUrl();
		checkVersion(verNo,verDesc,appFlag,appUrl);
	}
}
