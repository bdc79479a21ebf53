package com.evvetia.android.app.base;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.evvetia.android.app.R;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	@Test
	public void loginScreenShowsTheOrderThroughGeneratedResources() {
		Session.getSession().getUser().set("custNameK", "测试商户");
		Session.getSession().getUser().set("orderIdK", "O20261218001");
		Session.getSession().getUser().set("amountK", "12345");
		LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
		assertEquals("测试商户", ((TextView) act.findViewById(R.id.plugin_content_head_txt_merchant_name)).getText().toString());
		assertEquals("123.45", ((TextView) act.findViewById(R.id.plugin_content_head_txt_money)).getText().toString());
		assertEquals("订单号：O20261218001\n支付金额：123.45元\n确定使用银联支付吗？", act.orderInfo);
	}
}
