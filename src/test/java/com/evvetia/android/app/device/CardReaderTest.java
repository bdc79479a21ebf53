/*
 * Exercises the headset-jack card reader from the login and choice screens. It plugs and unplugs
 * the reader through a simulated HEADSET_PLUG broadcast and swipes through the CSwiperController
 * test double. It then confirms the PIN in the SwipView popup until the gateway marks the order
 * paid. The helpers rely on shared singletons: DeviceControl holds the reader dialog and the
 * context it registered with, SwipView holds the PIN popup, and Session keeps the reader serial in
 * sendPosSnK. readerWaits holds back each swipe until the reader dialog shows its swipe prompt.
 * SwipActTest reuses CARD and plug.
 */
package com.evvetia.android.app.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bbpos.cswiper.CSwiperController;
import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.ChoiceAct;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.box.SwipAct;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.device.util.ItronDevice;
import com.evvetia.android.app.exception.BaseApplication;
import com.evvetia.android.app.success.SuccessedAct;
import com.evvetia.android.app.view.SwipView;
import com.itron.cswiper4.CSwiper;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class CardReaderTest extends PluginTest {
	/**
	 * Nineteen digits. The masked forms asserted in these tests keep "622202" and "3445" and hide
	 * the nine digits between.
	 */
	static final String CARD = "6222020200112233445";

	@Test
	public void plugAndUnplugTheReader() throws Exception {
		LoginAct login = loginScreen();
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		// With no reader plugged in, the device tile only asks for the device to be inserted.
		waitFor(() -> "请插入设备".equals(ShadowToast.getTextOfLatestToast()));
		plug(1);
		assertEquals("设备插入", ShadowToast.getTextOfLatestToast());
		// The application's device flag follows the broadcast's state extra: 1 sets it here and 0
		// clears it below.
		assertTrue(((BaseApplication) login.getApplication()).isHaveDevice());
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		waitFor(this::readerWaits);
		plug(0);
		assertEquals("设备拔出", ShadowToast.getTextOfLatestToast());
		// Unplugging closes the reader dialog and drops it from DeviceControl.
		assertNull(DeviceControl.getInstance().mCustomDialogView);
		assertFalse(((BaseApplication) login.getApplication()).isHaveDevice());
		// A swipe that arrives after the reader was unplugged must not open the PIN popup.
		CSwiperController.swipe(CARD, "2812", "6222020200112233445=2812", "");
		settle(100);
		assertNull(SwipView.getInstance().mPopup);
	}

	@Test
	public void swipeAndPinFromLoginScreenPayTheOrder() throws Exception {
		LoginAct login = loginScreen();
		plug(1);
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		swipe(CARD);
		pay(login);
	}

	@Test
	public void unreadableSwipesAreToldAndNothingIsPaid() throws Exception {
		LoginAct login = loginScreen();
		plug(1);
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		swipe("");
		// An empty card number gives the swipe-failed toast instead of a popup, and the next tile
		// click starts a fresh wait.
		assertEquals("刷卡失败，请重新刷卡", ShadowToast.getTextOfLatestToast());
		login.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		waitFor(this::readerWaits);
		CSwiperController.swipeError(CSwiperController.DecodeResult.DECODE_CRC_ERROR);
		// With this reader the CRC error is shown as the enum constant's name, and the reader
		// dialog is closed.
		waitFor(() -> "DECODE_CRC_ERROR".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(DeviceControl.getInstance().mCustomDialogView);
		// Neither failed swipe sent a payment request to the gateway.
		assertFalse(gateway.received().contains("merGatherPayOrder"));
	}

	@Test
	public void choiceScreenFetchesTheKeyThenPaysWithTheReader() throws Exception {
		ChoiceAct choice = choiceScreen("13800138000", "abc123");
		// With the stored key cleared, the first tile click fetches the key and opens SwipAct. The
		// second click, after plugging in, pays from the choice screen itself.
		Session.getSession().getUser().set("loginPubkeyK", "");
		choice.findViewById(R.id.plugin_choice_llayout_device_box).performClick();
		open(SwipAct.class);
		assertEquals(gateway.loginPubkey(), Session.getSession().getUser().getString("loginPubkeyK"));

		plug(1);
		choice.findViewById(R.id.plugin_choice_llayout_device_box).performClick();
		swipe(CARD);
		pay(choice);
	}

	@Test
	public void smartBoxKsnOnChoiceScreenStartsItsSwipe() throws Exception {
		ChoiceAct choice = choiceScreen("13800138000", "abc123");
		plug(1);
		// A KSN from the Itron reader, passed in with GET_KSN_TWO, starts the swipe prompt without
		// a tile click.
		choice.callback(ItronDevice.GET_KSN_TWO, CSwiper.KSN);
		waitFor(() -> SwipActTest.readerSays("请刷卡..."));
		CSwiper.swipe(CARD, "2812", CARD + "=2812", "");
		waitFor(() -> SwipView.getInstance().mPopup != null);
		// This path masks with X, while pay below expects asterisks from the headset reader.
		assertEquals("622202XXXXXXXXX3445", ((TextView) SwipView.getInstance().mPopup.getContentView()
				.findViewById(R.id.plugin_swip_dialog_txt_cardno)).getText().toString());
	}

	private void swipe(String card) {
		// The swipe is only sent once the reader waits; settle(100) then gives the decode time to
		// reach the popup.
		waitFor(this::readerWaits);
		CSwiperController.swipe(card, "2812", card + "=2812", "");
		settle(100);
	}

	/**
	 * True once no loading indicator shows, a reader serial is stored and the reader dialog reads
	 * "请刷卡...".
	 */
	private boolean readerWaits() {
		return !loading() && Session.getSession().getAct().getString("sendPosSnK").length() > 0
				&& DeviceControl.getInstance().mCustomDialogView != null && "请刷卡...".equals(
						((TextView) DeviceControl.getInstance().mCustomDialogView.findViewById(R.id.cus_text)).getText().toString());
	}

	/** The popup shows the card, the PIN goes to the gateway, and the success screen opens. */
	private void pay(Activity screen) {
		View popup = SwipView.getInstance().mPopup.getContentView();
		// The headset reader path masks the card with asterisks.
		assertEquals("622202*********3445", ((TextView) popup.findViewById(R.id.plugin_swip_dialog_txt_cardno)).getText().toString());
		((EditText) popup.findViewById(R.id.plugin_swip_dialog_edtxt_cardpwd)).setText("123456");
		popup.findViewById(R.id.plugin_swip_dialog_btn_confirm).performClick();
		SuccessedAct success = open(SuccessedAct.class);
		assertEquals("刷卡支付成功", ((TextView) success.findViewById(R.id.successed_tx_info)).getText().toString());
		// The popup is closed once the payment succeeds.
		assertFalse(SwipView.getInstance().mPopup.isShowing());
		// The gateway's own record of the order shows it paid, not just the screen.
		assertTrue(gateway.data().getJSONObject("orders").getJSONObject("T20261218001").getBooleanValue("paid"));
	}

	/** The headset-jack broadcast, delivered as Android does: with the screen that registered the receiver as context. */
	static void plug(int state) {
		DeviceControl control = DeviceControl.getInstance();
		// The broadcast goes to DeviceControl with the context it keeps in mContext, not the
		// test's, as a real receiver would get it.
		control.onReceive(control.mContext, new Intent("android.intent.action.HEADSET_PLUG").putExtra("state", state));
		settle(50);
	}
}
