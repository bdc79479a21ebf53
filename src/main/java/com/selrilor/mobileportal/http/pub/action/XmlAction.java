/*
 * Turns an XML response into a Datagram, stores it with its error code and message in the
 * inherited area, applies shared error rules, then passes the area to the subclass's execute.
 */
package com.selrilor.mobileportal.http.pub.action;

import android.text.TextUtils;

import com.selrilor.mobileportal.activity.manage.ActMgrs;
import com.selrilor.mobileportal.http.pub.Session;
import com.selrilor.mobileportal.http.pub.xml.parse.Datagram;
import com.selrilor.mobileportal.util.MyLogger;
import com.selrilor.mobileportal.util.ToastShow;
import com.evvetia.android.app.base.LoginAct;

public abstract class XmlAction extends Action
{

	@Override
	public void onSuccess(String content)
	{
		MyLogger.aLog().i("onSuccess 服务器返回的数据 xml response=" + content);

		try
		{
			if (!TextUtils.isEmpty(content))
			{
				Datagram body = new Datagram(content);
				area.setDataOut(body);
				area.getErr().setErrCode(body.getErrCode());
				area.getErr().setErrMsg(body.getErrMsg());
				// 有错误时做的公共处理
				if (area.getErr().isErr())
				{
					// ePos0001 请重新登陆处理
					if ("ePos0001".equals(area.getErr().getErrCode()))
					{
						Session.getSession().getAct().clear();
						Session.getSession().getUser().clear();
						// 登出 并转到登录界面
						ActMgrs.getActManager().popAllActivityExceptOne(
								LoginAct.class);
					}
					// 2005 只提示错误信息，不再继续处理
					if ("2005".equals(area.getErr()
							.getErrCode()))
					{
						// Only 2005 returns early; after ePos0001 or any other error code, execute
						// still runs, so it must check area's error itself.
						ToastShow.showToast(context, body.getErrMsg());
						return;
					}
				}
				execute(area);
			}
			else
			{
				errHandle(new Exception("响应内容有误!"));
			}
		}
		catch (Exception e)
		{
			// Both parse failures and exceptions thrown by execute end up in errHandle.
			errHandle(e);
		}
	}
}
