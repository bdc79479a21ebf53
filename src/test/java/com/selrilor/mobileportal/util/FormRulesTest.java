package com.selrilor.mobileportal.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.selrilor.mobileportal.http.pub.xml.parse.XPath;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.xml.parsers.DocumentBuilderFactory;

@RunWith(RobolectricTestRunner.class)
public class FormRulesTest {
	private final Context ctx = RuntimeEnvironment.getApplication();
	private final JProInputCheck check = JProInputCheck.getInstance();

	@Test
	public void registrationStopsAtTheFirstBadField() {
		assertFalse(check.regiestCheckTwo(ctx, "", "abc123", "abc123", "13800138000", "123456"));
		assertToast("您的账户名不能为空");
		assertFalse(check.regiestCheckTwo(ctx, "1abc", "abc123", "abc123", "13800138000", "123456"));
		assertToast("您的账户名输入不合法，请重新输入");
		assertFalse(check.regiestCheckTwo(ctx, "a123456789012345678901", "abc123", "abc123", "13800138000", "123456"));
		assertToast("您的账户名输入不合法，请重新输入");
		assertFalse(check.regiestCheckTwo(ctx, "zhang_san", "abcdef", "abcdef", "13800138000", "123456"));
		assertToast("请输入6到20位登陆密码，需包含数字和字母");
		assertFalse(check.regiestCheckTwo(ctx, "zhang_san", "abc123", "abc124", "13800138000", "123456"));
		assertToast("两次输入的密码不一致，请您重新输入");
		assertFalse(check.regiestCheckTwo(ctx, "zhang_san", "abc123", "abc123", "12800138000", "123456"));
		assertToast("请输入合法手机号码");
		assertFalse(check.regiestCheckTwo(ctx, "zhang_san", "abc123", "abc123", "13800138000", "12345"));
		assertToast("短信验证码为6位数字，请您重新输入");
		assertTrue(check.regiestCheckTwo(ctx, "zhang_san", "abc123", "abc123", "13800138000", "123456"));
	}

	@Test
	public void passwordRulesNeedLettersAndDigitsOfSixToTwenty() {
		assertTrue(AccountPwdTools.isRegiestPWD("abc123"));
		assertFalse(AccountPwdTools.isRegiestPWD("123456"));
		assertFalse(AccountPwdTools.isRegiestPWD("ab12"));
		assertFalse(AccountPwdTools.isRegiestPWD("abc1234567890123456789"));
		assertFalse(check.updatePwdCheck(ctx, "abc123", "abc456", "abc457"));
		assertToast("两次输入的密码不一致，请您重新输入");
		assertFalse(check.resetPwdCheck(ctx, "1", "abc", "abc"));
		assertToast("请输入6-20位字母和数字组成的密码");
		assertFalse(check.resetPwdCheck(ctx, "2", "abc123", ""));
		assertToast("请再次输入支付密码");
		assertTrue(check.resetPwdCheck(ctx, "1", "abc123", "abc123"));
		assertTrue(AccountPwdTools.checkPayPwd(ctx, ""));
		assertToast("支付密码不能为空");
	}

	@Test
	public void questionRulesCountGbkBytes() {
		assertTrue(AccountPwdTools.isQueNoHint(ctx, "我的小学"));
		assertFalse(AccountPwdTools.isQueNoHint(ctx, "小学"));
		assertTrue(AccountPwdTools.isResNoHint(ctx, "北"));
		assertFalse(AccountPwdTools.isResNoHint(ctx, "一二三四五六七八九十一"));
		assertFalse(check.inputProblemCheck(ctx, "", "", "", ""));
		assertToast("请至少输入一组安全问题和答案");
		assertFalse(check.inputProblemCheck(ctx, "我的小学名称", "实验小学", "", "北京"));
		assertToast("您的第二组有答案没有问题，如不需要就清除，需要则提上问题");
		assertTrue(check.inputProblemCheck(ctx, "我的小学名称", "实验小学", "", ""));
		assertFalse(check.inputProblemCheck2(ctx, "我的小学名称", "实验小学", "我的小学名称", "北京"));
		assertToast("两组问题不能相同");
		assertFalse(check.userInfoCheck(ctx, "张三", "abc123", "abc123", "我的小学名称", "我的小学名称"));
		assertToast("设置的问题和答案不能一样，请您重新输入");
	}

	@Test
	public void phoneAndBankCardNumbers() {
		assertFalse(check.bindPhoneCheck(ctx, "23800138000", "123456", "abc123"));
		assertToast("请输入合法手机号码");
		assertTrue(check.bindPhoneCheck(ctx, "13800138000", "123456", "abc123"));
		assertFalse(check.findPwdCheck(ctx, "zhang", "1380013800", "1234"));
		assertToast("请输入合法手机号码");
		assertTrue(check.addBankCheck(ctx, "借记卡", "张三", "工商银行", "上海", "上海", "徐汇支行", "6222020200112233446"));
		assertFalse(check.addBankCheck(ctx, "借记卡", "张三", "工商银行", "上海", "上海", "徐汇支行", "6222020200112233445"));
		assertToast("请输入有效的银行卡号");
		assertFalse(check.addBankCheck(ctx, "借记卡", "张三1", "工商银行", "上海", "上海", "徐汇支行", "6222020200112233445"));
		assertToast("请输入合法用户名");
	}

	@Test
	public void tradeMoneyChecksBalanceFirstThenTheAccountSetting() {
		assertTrue(JProInputCheck.checkTradeMoney(ctx, "1", "200", "0", "0", "100"));
		assertToast("交易金额大于可支付金额");
		assertTrue(JProInputCheck.checkTradeMoney(ctx, "0", "50", "30", "1000", "100"));
		assertToast("交易金额大于自定义设置，请检查个性化参数设置");
		assertFalse(JProInputCheck.checkTradeMoney(ctx, "0", "30", "30", "1000", "100"));
		assertTrue(JProInputCheck.checkTradeMoney(ctx, "1", "10", "30", "1000", "100"));
		assertToast("未开通账户交易，请检查个性化参数设置");
		assertTrue(JProInputCheck.checkTradeMoney(ctx, "2", "60", "0", "50", "100"));
		assertToast("交易额度大于单笔最大限额");
		assertFalse(JProInputCheck.checkTradeMoney(ctx, "3", "60", "0", "50", "100"));
		assertFalse(JProInputCheck.checkIsShowAuthCode("Y", "10000", "10000"));
		assertTrue(JProInputCheck.checkIsShowAuthCode("Y", "10001", "10000"));
		assertFalse(JProInputCheck.checkIsShowAuthCode("N", "10001", "10000"));
	}

	@Test
	public void amountsMustBeWholeFenAboveZero() {
		android.widget.EditText field = new android.widget.EditText(ctx);
		for (String[] c : new String[][] { { "", "金额不能为空" }, { "12.345", "金额不合法" }, { "abc", "金额不合法" },
				{ "0.00", "金额不能为0" } }) {
			field.setText(c[0]);
			assertTrue(JProInputCheck.checkisMoney(ctx, field));
			assertToast(c[1]);
		}
		field.setText("12.30");
		assertFalse(JProInputCheck.checkisMoney(ctx, field));
		assertFalse(check.chargeCheck(ctx, "A0001", "100", "0"));
		assertToast("请输入合法金额");
		assertTrue(check.chargeCheck(ctx, "A0001", "100", "0.01"));
		assertFalse(check.accountSetCheck(ctx, "100", "1.5.0", "100", "123456", "abc123"));
		assertToast("请输入合法金额");
		assertEquals("123.45", MoneyTools.changeF2Y("12345"));
		assertEquals("12345", MoneyTools.changeY2F("123.45"));
	}

	@Test
	public void codeTablesLookUpByNameAndByCode() {
		assertEquals(Arrays.asList("一般消费类账户", "理财类账户"), JproGetInfo.getInfo(ConstantsPlugin.ACCOUNT_TYPE));
		assertEquals("C", JproGetInfo.getCode(ConstantsPlugin.CUS_TYPE, "个人"));
		assertEquals("", JproGetInfo.getCode(ConstantsPlugin.CUS_TYPE, "机构"));
		assertEquals("理财类账户", JproGetInfo.getName(ConstantsPlugin.ACCOUNT_TYPE, "02"));
		assertEquals("", JproGetInfo.getName(ConstantsPlugin.ACCOUNT_TYPE, null));
		String twice = "{'body':{'basicdata':[{'code':'01','name':'同名'},{'code':'02','name':'同名'},{'code':'01','name':'后者'}]}}";
		assertEquals("01", JproGetInfo.getCode(twice, "同名"));
		assertEquals("同名", JproGetInfo.getName(twice, "01"));
		assertEquals("3181100", JproGetInfo.getCode(Constants.Bank_Info_json, "渤海银行"));
	}

	@Test
	public void xpathValuesKeepNodesWithoutTheAttribute() throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream("<root><card no=\"1\"/><card/></root>".getBytes(StandardCharsets.UTF_8)));
		assertEquals(Arrays.asList("1", null), XPath.getValues("root/card/@no", doc.getDocumentElement()));
	}

	@Test
	public void lteCountsAsMobileData() {
		ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
		assertEquals(NetUtil.TYPE_NETWORK_3G_4G, NetUtil.getNetWorkType(ctx));
	}

	private static void assertToast(String text) {
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}
}
