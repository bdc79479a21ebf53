/*
 * Tests how an expired or rejected session is handled after a payment request reaches the gateway.
 * Each test opens the order's login screen and then sends a request, either from the wallet screen
 * or from the card PIN popup. It then checks which screens finish, what stays in the shared
 * Session and what the payer is told. payWithPin feeds a simulated BBPOS card read into
 * LoginAct.callback and confirms the PIN. It then waits until the gateway has logged one more
 * request, so the assertions after it see the reply's effects.
 */
package com.evvetia.android.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.device.util.ConstantsDevice;
import com.evvetia.android.app.view.SwipView;
import com.evvetia.android.app.wallet.WalletAct;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

public class SessionExpiryTest extends PluginTest {
	@Test
	public void expiredWalletSessionPromptsAndReturnsToLogin() throws Exception {
		LoginAct login = loginScreen();
		// The user code goes into the shared Session before WalletAct is set up, so it is already
		// there when the screen starts.
		Session.getSession().getUser().set("pl_userCode", "U0001");
		WalletAct wallet = Robolectric.buildActivity(WalletAct.class).setup().get();
		((EditText) wallet.findViewById(R.id.plugin_wallet_edtxt_paypwd)).setText("112233");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		// The prompt only appears once the gateway's reply has been handled, so the test polls
		// until loginPrompt finds it.
		waitFor(() -> loginPrompt() != null);
		loginPrompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The queued work from the click runs here before the finishing state of either screen is
		// checked.
		settle(0);
		assertTrue(wallet.isFinishing());
		assertFalse(login.isFinishing());
	}

	@Test
	public void expiredPosOrderClearsTheSessionAndReturnsToLogin() throws Exception {
		LoginAct login = loginScreen();
		// A WalletAct stacked above the login screen shows that an expired reply to a card payment
		// also finishes screens other than the one that paid.
		WalletAct above = Robolectric.buildActivity(WalletAct.class).setup().get();
		payWithPin(login, "123456");
		assertTrue(above.isFinishing());
		assertFalse(login.isFinishing());
		// An emptied TradeSn means the session no longer holds the order's trade serial; compare
		// the wrong-PIN test, where it stays "T20261218001".
		assertEquals("", Session.getSession().getUser().getString("TradeSn"));
		assertEquals("交易已失效，请重新登录", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wrongPinOnlyShowsTheGatewayMessage() throws Exception {
		LoginAct login = loginScreen();
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		// The device tile has to store a reader serial in sendPosSnK first; the PIN is only
		// confirmed after that.
		waitFor(() -> !Session.getSession().getAct().getString("sendPosSnK").isEmpty());
		payWithPin(login, "000000");
		assertEquals("密码错误，请重新输入", ShadowToast.getTextOfLatestToast());
		// Unlike the expired case, the PIN popup stays open so the payer can type again.
		assertTrue(SwipView.getInstance().mPopup.isShowing());
		assertEquals("T20261218001", Session.getSession().getUser().getString("TradeSn"));
		assertNull(nextStarted());
	}

	/** A BBPOS swipe of the data file's card reaching LoginAct, then the PIN confirmed in the popup. */
	private void payWithPin(LoginAct login, String pin) {
		// The fields of a BBPOS read of the test card. maskedPAN keeps the first six and last four
		// digits of the card used in CardReaderTest.
		HashMap<String, String> card = new HashMap<String, String>();
		card.put("deviceType", "bbpos_small_device");
		card.put("maskedPAN", "622202XXXXXXXXX3445");
		card.put("psamNo", "5000000000000001");
		card.put("randomNumber", "0A1B2C");
		card.put("encTrack2", "00");
		card.put("encTrack3", "");
		card.put("transTime", "20261218120000");
		login.callback(ConstantsDevice.ENC_ABSTRACT_BBPOS, card);
		View popup = SwipView.getInstance().mPopup.getContentView();
		((EditText) popup.findViewById(R.id.plugin_swip_dialog_edtxt_cardpwd)).setText(pin);
		// The size is taken before the click, so the wait detects this one new request whatever
		// was sent earlier.
		int before = gateway.received().size();
		popup.findViewById(R.id.plugin_swip_dialog_btn_confirm).performClick();
		waitFor(() -> gateway.received().size() > before);
	}

	/**
	 * Returns the showing AlertDialog whose positive button reads "重新登录", or null. ShadowDialog
	 * also lists dialogs that were dismissed, hence the isShowing check. Matching on the label
	 * passes over other alert dialogs.
	 */
	private static AlertDialog loginPrompt() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing()
					&& "重新登录".equals(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())) {
				return (AlertDialog) dialog;
			}
		}
		return null;
	}
}
