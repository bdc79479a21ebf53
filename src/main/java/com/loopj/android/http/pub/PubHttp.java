/*
 * Gives callers one-call access to the network layer through a single instance. Each method builds
 * the full URL from a base address and hands Http an anonymous Action that turns results into
 * IActionListener calls; Http handles the dialog and the request itself. Success delivers the
 * parsed reply, while errHandle and onFailure each report a fixed code with a resource message and
 * also show a toast.
 */
package com.loopj.android.http.pub;

import android.content.Context;

import com.selrilor.mobileportal.http.pub.action.Action;
import com.selrilor.mobileportal.http.pub.action.XmlAction;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.map.AreaContext;
import com.selrilor.mobileportal.util.ConstantsAction;
import com.selrilor.mobileportal.util.IActionListener;
import com.selrilor.mobileportal.util.ToastShow;
import com.loopj.android.http.AbstractHttp;
import com.evvetia.android.app.R;

import java.util.Map;

public class PubHttp {
	
	public static PubHttp mPubHttp;
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static PubHttp getInstance(){
		if(mPubHttp == null){
			mPubHttp = new PubHttp();
		}
		return mPubHttp;
	}
	
	/**
	 * 
	 * @param context
	 * @param url   方法名称
	 * @param reqParam 请求的头信息
	 * @param content  请求的包体内容
	 * @param isShowDialog  是否需要显示加载圆圈
	 * @param callback  外层接口监听
	 */
	public void sendHttp(final Context context, String url, Map<String, String> reqParam,
			BodyInfo content, boolean isShowDialog, final IActionListener callback) {
		Http.send(AbstractHttp.BASE_URL + url, reqParam, content, context, isShowDialog,
				new Action() {
					@Override
					public void execute(AreaContext ctx) {
						// ctx.getOut() holds the Group that Action.onSuccess parsed and stored
						// before calling execute, even when the reply flagged a business error; it
						// is passed on through callBack, not callback.
						Group group = ctx.getOut();
						callback.callBack(group);
					}
					@Override
					public void errHandle(Exception e) {
						// Reached when the reply is empty or cannot be decoded or parsed; the
						// listener gets NET_ERRHANDLE plus the message, then a toast shows the
						// same text.
						callback.callback(ConstantsAction.NET_ERRHANDLE, context.getResources().getString(R.string.sys_back_exception));
						ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception));
					}
					@Override
					public void onFailure(Throwable error, String content) {
						// On a transport failure the base handler runs first, then NET_FAILURE is
						// reported and toasted with a second message.
						super.onFailure(error, content);
						callback.callback(ConstantsAction.NET_FAILURE, context.getResources().getString(R.string.sys_back_exception_2));
						ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception_2));
					}
					
				});
	}
	
	/**
	 * 
	 * @param context
	 * @param reqParam 请求的头信息
	 * @param content  请求的包体内容
	 * @param isShowDialog  是否需要显示加载圆圈
	 * @param callback  外层接口监听
	 */
	public void sendHttp(final Context context, Map<String, String> reqParam,
			BodyInfo content, boolean isShowDialog, final IActionListener callback) {
		// Same as the overload above, but it always targets the fixed login path.
		Http.send(AbstractHttp.BASE_URL + "/mobilegate/login.do", reqParam, content, context, isShowDialog,
				new Action() {
					@Override
					public void execute(AreaContext ctx) {
						Group group = ctx.getOut();
						callback.callBack(group);
					}
					@Override
					public void errHandle(Exception e) {
						callback.callback(ConstantsAction.NET_ERRHANDLE, context.getResources().getString(R.string.sys_back_exception));
						ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception));
					}
					@Override
					public void onFailure(Throwable error,String content) {
						super.onFailure(error,content);
						callback.callback(ConstantsAction.NET_FAILURE, context.getResources().getString(R.string.sys_back_exception_2));
						ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception_2));
					}
				});
	}
	
	/**
	 * Uses the separate BASE_URL_POS base and an XmlAction instead of Action.
	 */
	public void sendXmlHttp(final Context context, final String url, Map<String, String> reqParam,
			boolean isShowDialog, final IActionListener callback) {
		Http.sendXml(AbstractHttp.BASE_URL_POS + url, reqParam, context, isShowDialog, new XmlAction() {
			@Override
			public void execute(AreaContext ctx) {
				// The listener gets url.hashCode() as its code, so callers tell replies apart by
				// the hash of the relative path; the same url string always yields the same code.
				// The payload is ctx.getDataOut().
				callback.callback(url.hashCode(), ctx.getDataOut());
			}

			@Override
			public void errHandle(Exception e) {
				callback.callback(ConstantsAction.NET_ERRHANDLE, context.getResources().getString(R.string.sys_back_exception));
				ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception));
			}
			
			@Override
			public void onFailure(Throwable error, String content) {
				super.onFailure(error, content);
				callback.callback(ConstantsAction.NET_FAILURE, context.getResources().getString(R.string.sys_back_exception_2));
				ToastShow.showToast(context, context.getResources().getString(R.string.sys_back_exception_2));
			}
		});
	}
}
