/*
 * Handles responses for the network calls: it decodes the reply, parses it into a Group, stores it
 * in the AreaContext, raises alerts for business errors and then calls the subclass's execute.
 * Http sets the area, dialog and context before the request. Any failure while handling the reply
 * goes to errHandle, and onFinish closes the loading dialog.
 */
package com.selrilor.mobileportal.http.pub.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.map.AreaContext;
import com.selrilor.mobileportal.util.Base64;
import com.selrilor.mobileportal.util.MyLogger;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.evvetia.android.app.R;
import com.evvetia.android.app.commondialog.BaseHelper;
import com.evvetia.android.app.commondialog.CustomDialogView;

public abstract class Action extends AsyncHttpResponseHandler {
	protected AreaContext area ;
	private static AsyncHttpClient client = new AsyncHttpClient(); 
	private CustomDialogView dialogView ;
	public void setArea(AreaContext area) {
		this.area = area;
	}
	public void setDialogView(CustomDialogView dialogView) {
		this.dialogView = dialogView;
	}
	public void setContext(Context context) {
		this.context = context;
	}
    //让子类覆盖实现 执行逻辑操作的方法
     public abstract void execute(AreaContext ctx);
     
     //让子类覆盖实现 处理异常的方法
     public abstract void errHandle(Exception e);
     
     public Context context ;
     
    @Override  
    public void onSuccess(String response) {
    	try {
    		// 跳过响应前313个字符，其后为Base64内容
    		String decMsg = Base64.decode(response.substring(313),"UTF-8");
        	MyLogger.aLog().i("onSuccess 服务器返回的数据response=" + response) ; 
        	MyLogger.aLog().i("onSuccess 服务器返回的数据decMsg=" + decMsg) ; 
           // An empty decoded reply is routed to errHandle instead of being parsed.
           if(!TextUtils.isEmpty(decMsg)){ 
        	   Group group= JSON.parseObject(decMsg,Group.class);
        	   //简单过程-数据设置

        	   area.setOut(group);
        	   // The business state becomes the error code; an error carrying result code 9900
        	   // also sends the user to login.
        	   area.getErr().setErrCode(group.getBody().getResult().getBusiState());
        	   if(area.getErr().isErr()&&group.getBody().getResult().getCode().equals("9900")){
        		   BaseHelper.launchLogin((Activity)context, "温馨提示",group.getBody().getResult().getNote(), R.drawable.info);
        	   }
        	   // This also runs for 9900, so that case shows both the login prompt and this alert.
        	   if(area.getErr().isErr()){
        		   BaseHelper.showDialog((Activity)context, "温馨提示",group.getBody().getResult().getNote(), R.drawable.info);
        	   }
        	   // execute runs even after an error alert has been shown.
        	   execute(area);
           } else {
        	   MyLogger.aLog().i("onSuccess 服务器返回的数据"  + " 响应内容有误!");
        	   errHandle(new Exception("响应内容有误!"));
           }
	   	   } catch (Exception e) {
	   		   // Also catches a reply shorter than 313 characters, a missing body or result, and a
	   		   // context that is not an Activity; in those cases execute is skipped.
	   		   errHandle(e);	
		   }
    }  
    
    @Override  
    public void onFailure(Throwable error, String content) {  
    	super.onFailure(error, content);
    }
    
    @Override
    public void onFinish() {
    	   // Runs after both success and failure; closing the dialog here reopens the gate that
    	   // Http.send checks.
    	   super.onFinish();
    	   MyLogger.aLog().i("执行完成操作的方法");
   		   if(dialogView !=null && dialogView.isShowing()){
   			   dialogView.dismiss();
   			MyLogger.aLog().i("销毁dialog");
   		   }
   	}
}
