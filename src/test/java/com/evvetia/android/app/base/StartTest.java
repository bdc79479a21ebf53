/*
 * Covers how an order start ends. It either reaches LoginAct with the merchant, order number and
 * amount shown, or ends with a fail result when the caller, the order or the gateway is wrong. It
 * also covers the version-update dialogs that appear on the login screen. payEnds collects the
 * results reported back to the caller as strings such as "true fail", and each test checks the
 * whole list. version rewrites the gateway's version record before loginScreen runs, which decides
 * whether an update dialog appears and whether it can be dismissed.
 */
package com.evvetia.android.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.Collections;

public class StartTest extends PluginTest {
	@Test
	public void orderReachesLoginScreenWithMerchantOrderAndAmount() throws Exception {
		LoginAct login = loginScreen();
		assertEquals("测试商户", text(login, R.id.plugin_content_head_txt_merchant_name));
		assertEquals("YS20261218001", text(login, R.id.plugin_content_head_txt_orderid));
		assertEquals("123.45", text(login, R.id.plugin_content_head_txt_money));
		// Order number, amount with 元, and the confirmation question are joined by newlines;
		// UnionPayTest expects this same text in its confirmation dialog.
		assertEquals("订单号：YS20261218001\n支付金额：123.45元\n确定使用银联支付吗？", login.orderInfo);
		assertEquals(gateway.loginPubkey(), Session.getSession().getUser().getString("loginPubkeyK"));
		// The exact requests, in order, that reaching the login screen sends to the gateway.
		assertEquals(Arrays.asList("YS002", "YS005", "merPubDataBySDK"), gateway.received());
		// Nothing has been reported to the caller while the payer is still on the login screen.
		assertTrue(payEnds.isEmpty());
	}

	@Test
	public void startFromAnotherCallerEndsInFail() throws Exception {
		startPay(ORDER);
		// The first start's results are dropped so only the second start's outcome is checked.
		payEnds.clear();
		// A CallingPid one off from the stored pid stands for a different calling process; this
		// StartAct finishes at once with "true fail".
		Intent intent = new Intent().putExtra("CallingPid", MyIntentService.myCallpid + 1);
		StartAct other = Robolectric.buildActivity(StartAct.class, intent).setup().get();
		assertEquals(Arrays.asList("true fail"), payEnds);
		assertTrue(other.isFinishing());
	}

	@Test
	public void unknownOrderEndsInFail() throws Exception {
		// With the trade number changed to "T404" the gateway finds no order. StartAct finishes
		// only after the reply arrives, hence the wait.
		StartAct start = startPay(ORDER.replace("T20261218001", "T404"));
		waitFor(start::isFinishing);
		assertEquals(Arrays.asList("true fail"), payEnds);
	}

	@Test
	public void unreachableGatewayEndsInFail() throws Exception {
		// Once the stub gateway is stopped, every request of the start fails, and the start ends
		// in the same "true fail".
		gateway.stop();
		StartAct start = startPay(ORDER);
		waitFor(start::isFinishing);
		assertEquals(Arrays.asList("true fail"), payEnds);
	}

	@Test
	public void optionalUpdateBreaksItsMessageAndCanWaitOrUpdate() throws Exception {
		// verDes is stored with a literal backslash and n ("\\n" in Java source); the dialog shows
		// each pair as a real line break, as asserted below.
		version("1", "新功能\\n修复问题\\n提速");
		LoginAct login = loginScreen();
		AlertDialog later = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本：2.0.0", shadowOf(later).getTitle().toString());
		assertEquals("新功能\n修复问题\n提速", shadowOf(later).getMessage().toString());
		// The negative button only closes the dialog; the login screen stays open.
		later.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		settle(0);
		assertFalse(later.isShowing());
		assertFalse(login.isFinishing());

		// The check runs again on the same screen, and the test waits until a new dialog replaces
		// the dismissed one.
		VersionUpdate.getIntance().isUpdateVersion(login, false);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != later);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		// Choosing update opens downloadUrl with ACTION_VIEW, reports "true cancel" to the caller
		// and finishes the login screen.
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://localhost/download?fileName=plugin2", view.getDataString());
		assertEquals(Collections.singletonList("true cancel"), payEnds);
		assertTrue(login.isFinishing());
	}

	@Test
	public void forcedUpdateCannotBeClosedWithBack() throws Exception {
		// In these tests downFlag "1" gives a dialog with a later button and "2" gives one that is
		// not cancelable.
		version("2", "必须更新");
		loginScreen();
		AlertDialog forced = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("必须更新", shadowOf(forced).getMessage().toString());
		assertFalse(shadowOf(forced).isCancelable());
	}

	@Test
	public void noUpdateFlagShowsNoDialog() throws Exception {
		loginScreen();
		// The gateway's default version data leads to no alert dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * fluentPut changes the stub's JSON in place, so this has to run before loginScreen fetches
	 * the version.
	 */
	private void version(String downFlag, String verDes) {
		gateway.data().getJSONObject("version").fluentPut("verNo", "2.0.0").fluentPut("downFlag", downFlag)
				.fluentPut("verDes", verDes).fluentPut("downloadUrl", "http://localhost/download?fileName=plugin2");
	}
}
