package com.evvetia.android.app.example;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.base.StartAct;

import org.junit.Test;

/**
 * The merchant's part, run in the plug-in's host (Robolectric): with the gateway stand-in started
 * on its data file, binds MyIntentService, hands it the order given as -Dorder=JSON, and prints the
 * screen reached and any payEnd heard. See README.
 */
public class MerchantExample extends PluginTest {
	@Test
	public void pay() throws Exception {
		StartAct start = startPay(System.getProperty("order", ORDER));
		waitFor(() -> start.isFinishing());
		if (payEnds.isEmpty()) {
			LoginAct login = open(LoginAct.class);
			System.out.println("screen: LoginAct");
			System.out.println("merchant: " + text(login, R.id.plugin_content_head_txt_merchant_name));
			System.out.println("order: " + text(login, R.id.plugin_content_head_txt_orderid));
			System.out.println("amount: " + text(login, R.id.plugin_content_head_txt_money));
		}
		for (String payEnd : payEnds) {
			System.out.println("payEnd(" + payEnd.replace(" ", ", ") + ")");
		}
	}
}
