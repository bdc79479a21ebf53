/*
 * Pays the order through the UnionPay control from the login and choice screens. Each payment
 * clicks the UnionPay tile and waits for the confirmation dialog holding the order text, then
 * confirms it. The intent carrying the gateway's tn is then run in a PayActivity, and that
 * activity's result is delivered back to the screen. UnionPayControl.answer sets whether the
 * control reports success, fail or cancel. assertNotice reads the result dialog the screen shows
 * for anything other than success.
 */
package com.evvetia.android.app.unionpay;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.ChoiceAct;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.success.SuccessedAct;
import com.unionpay.uppay.PayActivity;
import com.unionpay.uppay.UnionPayControl;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class UnionPayTest extends PluginTest {
	/**
	 * The same text LoginAct builds as orderInfo in StartTest.
	 */
	private static final String ORDER_INFO = "订单号：YS20261218001\n支付金额：123.45元\n确定使用银联支付吗？";

	@After
	public void unpaid() {
		// The answer is set through a static call, so it goes back to "fail" after every test; the
		// next test starts from the unpaid answer.
		UnionPayControl.answer("fail");
	}

	@Test
	public void paidFromLoginScreenOpensSuccess() throws Exception {
		LoginAct login = loginScreen();
		UnionPayControl.answer("success");
		payThroughControl(login, R.id.plugin_login_llayout_unionpay);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		SuccessedAct success = open(SuccessedAct.class);
		assertEquals("银联手机支付成功", ((TextView) success.findViewById(R.id.successed_tx_info)).getText().toString());
	}

	@Test
	public void unpaidAndCancelledFromChoiceScreenTellThePayer() throws Exception {
		ChoiceAct choice = choiceScreen("13800138000", "abc123");
		// No answer is set here, so this first payment gets the "fail" answer and its notice.
		payThroughControl(choice, R.id.plugin_choice_llayout_unionpay);
		assertNotice("支付失败，您可以重试操作或者使用银盛钱包支付");
		UnionPayControl.answer("cancel");
		payThroughControl(choice, R.id.plugin_choice_llayout_unionpay);
		assertNotice("用户取消了支付");
		// A cancelled result with no data intent gives the error notice.
		shadowOf(choice).receiveResult(new Intent(choice, PayActivity.class), Activity.RESULT_CANCELED, null);
		assertNotice("银联支付异常");
	}

	/** The tile, the gateway's tn, the confirmation, then the control's answer back on the screen. */
	private void payThroughControl(Activity screen, int tile) {
		// The previous dialog is kept so the wait can tell when the new confirmation has appeared.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		screen.findViewById(tile).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(ORDER_INFO, shadowOf(confirm).getMessage().toString());
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		settle(0);
		Intent toControl = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The YS003 request carries the order's trade serial, and the tn returned for the control
		// starts with "UP".
		assertEquals(gateway.body("YS003").getString("tradeSn"), "T20261218001");
		assertEquals("UP", toControl.getStringExtra("tn").substring(0, 2));
		PayActivity control = Robolectric.buildActivity(PayActivity.class, toControl).setup().get();
		// The control's result code and data are handed to the screen as if the control had
		// returned.
		shadowOf(screen).receiveResult(toControl, shadowOf(control).getResultCode(), shadowOf(control).getResultIntent());
	}

	/**
	 * Checks the title and message of the latest alert dialog, which must be the payment result
	 * notice.
	 */
	private static void assertNotice(String message) {
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("支付结果通知", shadowOf(notice).getTitle().toString());
		assertEquals(message, shadowOf(notice).getMessage().toString());
	}
}
