/*
 * Drives SwipAct, the screen with one tile per card reader type. It covers the Itron small box
 * that swipes, the big POS and two-in-one readers that read an inserted card, and the choice tile.
 * Each path starts from loginScreen, plugs a reader in with CardReaderTest.plug, and waits with
 * readerSays until the reader dialog asks for the card. Payments end on SuccessedAct, whose
 * successed_FLAG extra tells which reader paid: 5 for the small box, 4 for the big POS and 3 for
 * the two-in-one. The tests also cover failures from the device and the gateway, and the reader
 * serial being cleared when SwipAct is destroyed.
 */
package com.evvetia.android.app.device;

import static com.evvetia.android.app.device.CardReaderTest.CARD;
import static com.evvetia.android.app.device.CardReaderTest.plug;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.box.SwipAct;
import com.evvetia.android.app.device.util.DeviceControl;
import com.evvetia.android.app.success.SuccessedAct;
import com.evvetia.android.app.view.SwipView;
import com.itron.cswiper4.CSwiper;
import com.itron.cswiper4.DecodeResult;
import com.itron.protol.android.CommandController;
import com.selrilor.mobileportal.http.pub.Session;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class SwipActTest extends PluginTest {
	@Test
	public void smallBoxRegistersOnceThenSwipesAndPays() throws Exception {
		SwipAct swip = swipScreen().get();
		plug(1);
		swip.findViewById(R.id.plugin_login_act_btn_swip).performClick();
		waitFor(() -> readerSays("请刷卡..."));
		// The Itron reader's CRC error is shown as a message, not as the enum name seen with the
		// headset reader in CardReaderTest.
		CSwiper.swipeError(DecodeResult.DECODE_CRC_ERROR);
		waitFor(() -> "校验错误".equals(ShadowToast.getTextOfLatestToast()));
		swip.findViewById(R.id.plugin_login_act_btn_swip).performClick();
		waitFor(() -> readerSays("请刷卡..."));
		CSwiper.swipe(CARD, "2812", CARD + "=2812", "");
		waitFor(() -> SwipView.getInstance().mPopup != null);
		View popup = SwipView.getInstance().mPopup.getContentView();
		assertEquals("622202XXXXXXXXX3445", ((TextView) popup.findViewById(R.id.plugin_swip_dialog_txt_cardno)).getText().toString());
		((EditText) popup.findViewById(R.id.plugin_swip_dialog_edtxt_cardpwd)).setText("123456");
		popup.findViewById(R.id.plugin_swip_dialog_btn_confirm).performClick();
		SuccessedAct success = open(SuccessedAct.class);
		// The small box marks its success with flag 5.
		assertEquals(5, success.getIntent().getIntExtra("successed_FLAG", 0));
		assertEquals("刷卡支付成功", ((TextView) success.findViewById(R.id.successed_tx_info)).getText().toString());
		// Two swipe attempts still send the registration request YS006 only once.
		assertEquals(1, Collections.frequency(gateway.received(), "YS006"));
	}

	@Test
	public void bigPosReadsTheCardAndPays() throws Exception {
		assertEquals(4, payWithTile(R.id.plugin_login_llayout_device_box_bigpos, "123456"));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// No log line may contain the full card number.
			assertFalse(item.msg, item.msg.contains(CARD));
		}
	}

	@Test
	public void bigPosCardReadWithoutPinBlockPays() throws Exception {
		// A null PIN makes the card read arrive without a PIN block, and the order is still paid.
		assertEquals(4, payWithTile(R.id.plugin_login_llayout_device_box_bigpos, null));
	}

	@Test
	public void twoInOneReadsTheCardAndPays() throws Exception {
		assertEquals(3, payWithTile(R.id.plugin_login_llayout_device_box_two_to_one, "123456"));
	}

	@Test
	public void deviceFailureAndRefusedCardTellWhy() throws Exception {
		SwipAct swip = swipScreen().get();
		plug(1);
		// The next device command fails, so the two-in-one tile ends with the cancel toast, no
		// reader dialog and no new screen.
		CommandController.failNext(0x0E);
		swip.findViewById(R.id.plugin_login_llayout_device_box_two_to_one).performClick();
		waitFor(() -> "用户取消操作".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(DeviceControl.getInstance().mCustomDialogView);
		assertNull(nextStarted());

		// a card the gateway refuses: its message, and SwipAct stays with nothing paid
		swip.findViewById(R.id.plugin_login_llayout_device_box_bigpos).performClick();
		waitFor(() -> readerSays("请刷卡..."));
		// A different card number that the gateway refuses; its message is shown and the order
		// stays unpaid.
		CommandController.insertCard("6222020200199998888", "2812", "6222020200199998888=2812", "", "123456");
		waitFor(() -> "卡号无效".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(nextStarted());
		assertEquals(false, gateway.data().getJSONObject("orders").getJSONObject("T20261218001").getBooleanValue("paid"));
	}

	@Test
	public void tilesWantAReaderAndTheChoiceTileChoosesOne() throws Exception {
		ActivityController<SwipAct> controller = swipScreen();
		SwipAct swip = controller.get();
		for (int tile : new int[] { R.id.plugin_login_llayout_device_box_smallbox, R.id.plugin_login_llayout_device_box_bigpos,
				R.id.plugin_login_llayout_device_box_two_to_one }) {
			// Reset before each tile so the assertion reads that tile's toast and not the one
			// before.
			ShadowToast.reset();
			swip.findViewById(tile).performClick();
			assertEquals("请插入设备", ShadowToast.getTextOfLatestToast());
		}
		swip.findViewById(R.id.plugin_login_llayout_device_box).performClick();
		AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
		// The first item of the choice dialog selects the small box, whose name then shows on the
		// screen.
		shadowOf(choice).clickOnItem(0);
		assertEquals("小盒子", ((TextView) swip.findViewById(R.id.plugin_swip_txt_choice)).getText().toString());

		Session.getSession().getAct().set("sendPosSnK", "POS1");
		// Taking SwipAct through pause, stop and destroy empties the stored reader serial.
		controller.pause().stop().destroy();
		assertEquals("", Session.getSession().getAct().getString("sendPosSnK"));
	}

	/** Chooses the reader by its tile, takes the card with the PIN typed on it (or none); gives the result's flag. */
	private int payWithTile(int tile, String pin) throws Exception {
		// Each call builds a new SwipAct, so the tests do not share screen state.
		SwipAct swip = swipScreen().get();
		plug(1);
		swip.findViewById(tile).performClick();
		waitFor(() -> readerSays("请刷卡..."));
		CommandController.insertCard(CARD, "2812", CARD + "=2812", "", pin);
		// open returns the SuccessedAct once it has started; its text and the gateway record are
		// checked before the flag is returned.
		SuccessedAct success = open(SuccessedAct.class);
		assertEquals("刷卡支付成功", ((TextView) success.findViewById(R.id.successed_tx_info)).getText().toString());
		assertEquals(true, gateway.data().getJSONObject("orders").getJSONObject("T20261218001").getBooleanValue("paid"));
		return success.getIntent().getIntExtra("successed_FLAG", 0);
	}

	/** The order's SwipAct, as ChoiceAct opens it once the gateway's key is kept. */
	private ActivityController<SwipAct> swipScreen() throws Exception {
		loginScreen();
		// Built straight after the login screen rather than through ChoiceAct. The controller is
		// returned so tests can drive the lifecycle themselves.
		return Robolectric.buildActivity(SwipAct.class).setup();
	}

	/**
	 * Unlike readerWaits in CardReaderTest, this checks only the loading state and the dialog
	 * text, not sendPosSnK.
	 */
	static boolean readerSays(String text) {
		return !loading() && DeviceControl.getInstance().mCustomDialogView != null && text.equals(
				((TextView) DeviceControl.getInstance().mCustomDialogView.findViewById(R.id.cus_text)).getText().toString());
	}
}
