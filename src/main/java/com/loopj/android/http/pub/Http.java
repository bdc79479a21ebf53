/*
 * Sends requests to the server, gated by a network check and one shared loading dialog. send wraps
 * the parameters and body into a JSON head/body group, adds a Base64 copy and a check value, and
 * posts it. sendXml sends the map unchanged as a GET, and sendPost posts caller-built params.
 * Before each request the Action gets a fresh AreaContext, the dialog and the context, and its
 * onFinish later dismisses that dialog.
 */
package com.loopj.android.http.pub;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.selrilor.mobileportal.http.pub.action.Action;
import com.selrilor.mobileportal.http.pub.json.parse.BodyInfo;
import com.selrilor.mobileportal.http.pub.json.parse.Group;
import com.selrilor.mobileportal.http.pub.json.parse.HeadInfo;
import com.selrilor.mobileportal.http.pub.map.AreaContext;
import com.selrilor.mobileportal.util.Base64;
import com.selrilor.mobileportal.util.DateTools;
import com.selrilor.mobileportal.util.DeviceUuidFactory;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.NetUtil;
import com.selrilor.mobileportal.util.SysInfo;
import com.loopj.android.http.AbstractHttp;
import com.loopj.android.http.RequestParams;
import com.evvetia.android.app.R;
import com.evvetia.android.app.commondialog.CustomDialogView;
import com.evvetia.android.app.enc.ZS;

import java.util.Map;

public class Http {

	static Context context;
	/**
	 * Shared by every sender; while it is showing, send and sendXml drop new calls.
	 */
	static CustomDialogView cus = null;

	public static void setCus(CustomDialogView cus) {
		Http.cus = cus;
	}
	
	public static void send(String url, Map<String, String> reqParam,
			BodyInfo content, Context context, boolean isShowDialog,
			Action action) {
		String temp = "";
		// 判断是否联网,如果提示检查网络窗口没有关闭并且框框没有关闭
		if (!NetUtil.isNetConnected(context) && !isShowDialog) {
			// Offline with no dialog wanted: nothing is sent, and a dialog left showing by an
			// earlier call is closed.
			if (cus != null && cus.isShowing()) {

				cus.dismiss();

			}
		} else if (!NetUtil.isNetConnected(context) && isShowDialog) {
			// Offline with a dialog wanted: only a toast appears and the request is dropped.
			Toast.makeText(context, "请检查网络是否正常", Toast.LENGTH_SHORT).show();
		} else {
			// If the shared dialog is already showing, this call sends nothing and the action is
			// never invoked.
			if (cus == null || !cus.isShowing()) {
				// 如果已经联网，没有提醒对话框展示
				if (context != null && isShowDialog) {
					cus = new CustomDialogView(context, true, true, "正在加载中...");
					cus.setCanceledOnTouchOutside(false);
					cus.show();
				}
				// 将其打包成json串到msg参数中
				reqParam.put("src",
						context.getResources().getString(R.string.app_platform));
				reqParam.put("msgId", DateTools.getCurrentTradeTime());

				Group group = new Group();
				// Order matters here: src was just put into the map so packageParam can copy it,
				// with msgCode, into the head. check and msg are added later, so they stay out of
				// the head.
				HeadInfo head = packageParam(context, reqParam);
				group.setHead(head);
				group.setBody(content);

				String jsStr = JSON.toJSONString(group);
				// 测试 日志
				MyLogger.aLog().i("拼接后的json串=" + jsStr);
				// 对json串进行Base64编码
				String msg = new String(Base64.encode(jsStr.getBytes()));

				// check is derived from the same JSON text that msg carries, which getBytes
				// encoded in the platform default charset.
				String check = ZS.ZSmi(jsStr, context);

				reqParam.put("check", check);
				reqParam.put("msg", msg);
				// Every map entry is posted, including src, msgId, check, msg and any the caller
				// added; reqParam must therefore be a mutable map.
				RequestParams params = new RequestParams(reqParam);
				for (Map.Entry<String, String> entry : reqParam.entrySet()) {
					temp += entry.getKey() + "=" + entry.getValue() + "&";
				}
				// 测试 获取参数
				MyLogger.aLog().i(url + "?" + temp);
				// The action must be wired before posting: onSuccess fills this AreaContext and
				// uses the context, and onFinish dismisses the dialog.
				AreaContext ctx = new AreaContext();
				action.setArea(ctx);
				action.setDialogView(cus);
				action.setContext(context);

				AbstractHttp.post(context,url, params, action);
			}
		}
	}

	/**
	 * Uses the same network and dialog gating as send, but the map is sent as-is over GET, without
	 * src, msgId, JSON wrapping or check.
	 */
	public static void sendXml(String url, Map<String, String> reqParam,
			Context context, boolean isShowDialog, Action action) {
		String temp = "";
		// 判断是否联网,如果提示检查网络窗口没有关闭并且框框没有关闭
		if (!NetUtil.isNetConnected(context) && !isShowDialog) {
			if (cus != null && cus.isShowing()) {

				cus.dismiss();

			}
		} else if (!NetUtil.isNetConnected(context) && isShowDialog) {
			Toast.makeText(context, "请检查网络是否正常", Toast.LENGTH_SHORT).show();
		} else {
			if (cus == null || !cus.isShowing()) {
				// 如果已经联网，没有提醒对话框展示
				if (context != null && isShowDialog) {
					cus = new CustomDialogView(context, true, true, "正在加载中...");
					cus.setCanceledOnTouchOutside(false);
					cus.show();
				}
				RequestParams params = new RequestParams(reqParam);
				for (Map.Entry<String, String> entry : reqParam.entrySet()) {
					temp += entry.getKey() + "&";
				}
				// 测试 获取参数: names only, as a card payment carries the card number, PIN block and tracks
				MyLogger.aLog().i(url + "?" + temp);
				AreaContext ctx = new AreaContext();
				action.setArea(ctx);
				action.setDialogView(cus);
				action.setContext(context);

				AbstractHttp.get(url, params, action);
			}
		}
	}

	/**
	 * msgCode and src come from the map and stay unset when those keys are absent; the other
	 * fields come from resources, the device and the clock. Concatenating with an empty string
	 * turns a null device id into the text null.
	 */
	private static HeadInfo packageParam(Context context,
			Map<String, String> reqParam) {
		HeadInfo mHead = new HeadInfo();
		for (Map.Entry<String, String> entry : reqParam.entrySet()) {
			if ("msgCode".equals(entry.getKey())) {
				mHead.setMsgCode(entry.getValue());
			}
			if ("src".equals(entry.getKey())) {
				mHead.setSrc(entry.getValue());
			}
		}
		mHead.setVer(context.getResources().getString(R.string.app_version));
		mHead.setImei(new DeviceUuidFactory(context).getDeviceUuid() + "");
		mHead.setTime(DateTools.getCurrentTrade_Time());
		mHead.setSystemCode("YS_PAY_SDK");// 自定义
		mHead.setOsVer(SysInfo.getSDK() + "");
		return mHead;
	}
	
	//传递自己的参数，不封装成json串
	public static void sendPost(String url, RequestParams reqParam,
			Context context, boolean isShowDialog, Action action) {
		// 判断是否联网,如果提示检查网络窗口没有关闭并且框框没有关闭
		if (!NetUtil.isNetConnected(context) && !isShowDialog) {
			if (cus != null && cus.isShowing()) {

				cus.dismiss();

			}
		} else if (!NetUtil.isNetConnected(context) && isShowDialog) {
			Toast.makeText(context, "请检查网络是否正常", Toast.LENGTH_SHORT).show();
		} else {
			// 如果已经联网，没有提醒对话框展示
			if (isShowDialog && context != null) {
				// There is no showing-dialog check here, so each online call with a dialog
				// replaces cus and the request is sent regardless.
				cus = new CustomDialogView(context, true, true, "正在加载中...");
				
				 cus.show();
			}
			AreaContext ctx = new AreaContext();
			action.setArea(ctx);
			action.setDialogView(cus);
			action.setContext(context);
			AbstractHttp.post(url, reqParam, action);
		}
	}
}
