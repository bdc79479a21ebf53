/*
 * Covers the wallet payment path. It logs in on LoginAct and checks the account on ChoiceAct. It
 * then requests an SMS code on WalletAct and pays with that code and the pay password. The tests
 * check the gateway's stored data as well as the screens. Checks are shown in two places. Empty
 * account or password, a short code and an empty pay password are refused on the screen with a
 * toast and no request. A wrong pay password or SMS code is refused by the gateway and shown as a
 * dialog. walletScreen reaches WalletAct by logging in and pressing the wallet pay button on
 * ChoiceAct.
 */
package com.evvetia.android.app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.evvetia.android.app.PluginTest;
import com.evvetia.android.app.R;
import com.evvetia.android.app.base.ChoiceAct;
import com.evvetia.android.app.base.LoginAct;
import com.evvetia.android.app.success.SuccessedAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

public class WalletTest extends PluginTest {
	@Test
	public void walletLoginOpensChoiceScreenWithTheAccount() throws Exception {
		ChoiceAct choice = choiceScreen("13800138000", "abc123");
		// The login type follows the account's form: "1" for the phone number here, "2" for an
		// email address and "0" for a plain user code.
		assertEquals("1", gateway.body("YS001").getString("loginType"));
		assertEquals("张三", text(choice, R.id.plugin_choice_txt_username));
		// The default account is marked by the "(默认)" suffix.
		assertEquals("A0001(默认)", text(choice, R.id.plugin_choice_txt_accountid));
		assertEquals("一般消费类账户", text(choice, R.id.plugin_choice_txt_accounttype));
		assertEquals("500.00", text(choice, R.id.plugin_choice_txt_canpaymoney));
	}

	@Test
	public void loginTypeFollowsTheAccountForm() throws Exception {
		choiceScreen("lisi@example.com", "abc123");
		assertEquals("2", gateway.body("YS001").getString("loginType"));
		LoginAct login = login("U0001", "abc123");
		assertEquals("0", gateway.body("YS001").getString("loginType"));
		// Wrong credentials come back as a dialog; the login screen stays and no screen opens.
		assertEquals("账号或登录密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(login.isFinishing());
		assertNull(nextStarted());
	}

	@Test
	public void emptyAccountOrPasswordSendsNothing() throws Exception {
		LoginAct login = loginScreen();
		// The request count before typing, compared after settle(300), shows that neither refused
		// click reached the gateway.
		int sent = gateway.received().size();
		type(login, R.id.plugin_login_edtxt_pwd, "abc123");
		login.findViewById(R.id.plugin_login_act_btn_next).performClick();
		// The account is checked first, so the password-only click reports the empty account.
		assertEquals("客户号不能为空", ShadowToast.getTextOfLatestToast());
		type(login, R.id.plugin_login_edtxt_accountname, "13800138000");
		type(login, R.id.plugin_login_edtxt_pwd, "");
		login.findViewById(R.id.plugin_login_act_btn_next).performClick();
		assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());
		settle(300);
		assertEquals(sent, gateway.received().size());
	}

	@Test
	public void balanceBelowTheOrderKeepsTheChoiceScreen() throws Exception {
		ChoiceAct choice = choiceScreen("lisi@example.com", "abc123");
		choice.findViewById(R.id.choice_act_btn_wallet_pay).performClick();
		// The email account's balance is below 123.45, so the wallet screen is not opened.
		assertEquals("交易金额大于可支付金额", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted());
	}

	@Test
	public void smsCodeAndPayPasswordPayTheOrder() throws Exception {
		WalletAct wallet = walletScreen();
		assertEquals("500.00", text(wallet, R.id.plugin_wallet_txt_canpaymoney));
		assertEquals("123.45", text(wallet, R.id.plugin_wallet_txt_money));
		// The phone number keeps its first three and last four digits: 138, then 8000.
		assertEquals("138****8000", text(wallet, R.id.plugin_wallet_txt_phonenum));
		assertEquals(View.VISIBLE, wallet.findViewById(R.id.plugin_wallet_llayout_authcode).getVisibility());
		Button sms = wallet.findViewById(R.id.plugin_wallet_btn_getauthcode);
		sms.performClick();
		waitFor(() -> "已向你手机发送验证码".equals(ShadowToast.getTextOfLatestToast()));
		// Waiting past one second lets the countdown tick, so the button reads a number of seconds
		// and cannot be clicked.
		settle(1100);
		assertTrue(sms.getText().toString().matches("\\d+s重新获取"));
		assertFalse(sms.isClickable());

		// The stub gateway supplies the code it sent to this phone.
		type(wallet, R.id.plugin_wallet_edtxt_authcode, gateway.smsCode("13800138000"));
		type(wallet, R.id.plugin_wallet_edtxt_paypwd, "112233");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		SuccessedAct success = open(SuccessedAct.class);
		assertEquals("银盛钱包支付成功", text(success, R.id.successed_tx_info));
		assertTrue(gateway.data().getJSONObject("orders").getJSONObject("T20261218001").getBooleanValue("paid"));
		// 500.00 less 123.45 is 376.55, which the gateway stores as "37655".
		assertEquals("37655", gateway.data().getJSONObject("accounts").getJSONObject("13800138000").getString("balance"));

		// Confirming on the success screen reports "true success" to the caller and finishes both
		// screens.
		success.findViewById(R.id.comfire).performClick();
		assertEquals(Collections.singletonList("true success"), payEnds);
		for (Activity screen : Arrays.asList(success, wallet)) {
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void payChecksCodeAndPasswordBeforeAndAtTheGateway() throws Exception {
		WalletAct wallet = walletScreen();
		type(wallet, R.id.plugin_wallet_edtxt_authcode, "12345");
		type(wallet, R.id.plugin_wallet_edtxt_paypwd, "112233");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		// A 5-digit code is refused on the screen; the gateway only gets a pay request once the
		// code has 6 digits and a password is given.
		assertEquals("短信验证码为6位数字，请您重新输入", ShadowToast.getTextOfLatestToast());
		type(wallet, R.id.plugin_wallet_edtxt_authcode, "123456");
		type(wallet, R.id.plugin_wallet_edtxt_paypwd, "");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		assertEquals("支付密码不能为空", ShadowToast.getTextOfLatestToast());
		assertFalse(gateway.received().contains("YS004"));

		// The gateway checks the pay password first; only with the right password does the made-up
		// code "123456" come back as an SMS code error.
		type(wallet, R.id.plugin_wallet_edtxt_paypwd, "999999");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("支付密码错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		type(wallet, R.id.plugin_wallet_edtxt_paypwd, "112233");
		wallet.findViewById(R.id.plugin_wallet_btn_next).performClick();
		waitFor(() -> "短信验证码错误".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		assertNull(nextStarted());
	}

	private WalletAct walletScreen() throws Exception {
		// Logs in with the phone account, whose balance covers the order, then presses wallet pay.
		choiceScreen("13800138000", "abc123").findViewById(R.id.choice_act_btn_wallet_pay).performClick();
		return open(WalletAct.class);
	}
}
