/*
 * Validates registration and recovery inputs (account names, login passwords, security questions
 * and answers, SMS codes, payment passwords and customer names) and masks nicknames for display.
 * Lengths of names, questions and answers are counted in GBK bytes, so one Chinese character
 * counts as two. Methods that take a Context show a Chinese toast on failure, while the NoHint
 * variants only return the result. Every boolean check returns false on null or empty input,
 * except checkPayPwd, whose true means empty.
 */
package com.selrilor.mobileportal.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

public class AccountPwdTools {
	/**
	 * 验证注册用户账号是否满足规则
	 * 
	 * @param regiestStr
	 * @return
	 */
	public static boolean isRegiestAcc(String regiestStr) {
		boolean flag = false;
		if (!TextUtils.isEmpty(regiestStr)) {
			try {
				// The account must be 2 to 20 GBK bytes and must start with a letter, followed by
				// letters, digits or underscores. Since only ASCII can match, bytes equal
				// characters. "a1" passes; "1a" fails.
				if (regiestStr.getBytes("gbk").length < 2 || regiestStr.getBytes("gbk").length > 20) {
					flag = false;
				} else {
					String reg = "^[a-zA-Z]+[0-9_a-zA-Z]*$";
					flag = Pattern.matches(reg, regiestStr);
				}
			} catch (UnsupportedEncodingException e) {
				// If GBK is unsupported, flag stays false and the account is rejected.
				e.printStackTrace();
			}

		}
		return flag;
	}

	/**
	 * 验证注册登陆密码，6-20位字母加数字（必须有一个字母）
	 * 
	 * @param regiestPWD
	 * @return
	 */
	public static boolean isRegiestPWD(String regiestPWD) {
		boolean isMach = false;
		if (!TextUtils.isEmpty(regiestPWD)) {
			// The lookahead requires a letter next to a digit somewhere, which for an
			// all-alphanumeric string means both kinds are present. "abc123" passes; "abcdef" and
			// "123456" fail.
			String userPwd = "^(?=[a-zA-Z0-9]*(?:[a-zA-Z][0-9]|[0-9][a-zA-Z]))[a-zA-Z0-9]{6,20}$";
			isMach = Pattern.matches(userPwd, regiestPWD);
		}
		return isMach;
	}

	/**
	 * 验证找回登陆密码修改密码问题，长度为5-20位字符
	 * 
	 * @return
	 */
	public static boolean isQue(Context context, String que) {
		boolean flag = false;
		if (TextUtils.isEmpty(que)) {
			ToastShow.showToast(context, "安全保护问题的长度要求是5-20位字符");
		} else {
			try {
				// Five to 20 GBK bytes: "我的生日" is 8 bytes and passes, while "abcd" is 4 and fails.
				// Both the empty case and the out-of-range case show the same toast.
				if (que.getBytes("gbk").length < 5 || que.getBytes("gbk").length > 20) {
					flag = false;
				} else {
					flag = true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (!flag) {
				ToastShow.showToast(context, "安全保护问题的长度要求是5-20位字符");
			}
		}
		return flag;
	}
	public static boolean isQueNoHint(Context context, String que) {
		boolean flag = false;
		if (!TextUtils.isEmpty(que)) {
			try {
				if (que.getBytes("gbk").length < 5 || que.getBytes("gbk").length > 20) {
					flag = false;
				} else {
					flag = true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 验证找回登陆密码修改密码答案，长度为2-20位
	 * 
	 * @return
	 */
	public static boolean isRes(Context context, String res) {
		boolean flag = false;
		if (TextUtils.isEmpty(res)) {
			ToastShow.showToast(context, "安全保护答案的长度要求为2-20位字符");
		} else {
			try {
				// Two to 20 GBK bytes, so a single Chinese character (2 bytes) is enough.
				if (res.getBytes("gbk").length < 2 || res.getBytes("gbk").length > 20) {
					flag = false;
				} else {
					flag = true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			if (!flag) {
				ToastShow.showToast(context, "安全保护答案的长度要求为2-20位字符");
			}
		}
		return flag;
	}

	public static boolean isResNoHint(Context context, String res) {
		boolean flag = false;
		if (!TextUtils.isEmpty(res)) {
			try {
				if (res.getBytes("gbk").length < 2 || res.getBytes("gbk").length > 20) {
					flag = false;
				} else {
					flag = true;
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return flag;
	}

	/**
	 * 判断短信验证码是否为空或长度不为6位
	 * 
	 * @param context
	 * @param authcode
	 * @return
	 */
	public static boolean authCodeIsok(Context context, String authcode) {
		boolean flag = false;
		if (TextUtils.isEmpty(authcode)) {
			ToastShow.showToast(context, "短信验证码不能为空");
		} else if (authcode.length() != 6) {
			ToastShow.showToast(context, "短信验证码为6位数字，请您重新输入");
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * 登陆页面显示账户昵称时做处理，如果昵称为一位，则显示为*，为多位，则首位变*
	 * 
	 * @param custname
	 * @return
	 */
	public static String hideAccCustNameWithOneStar(String custname) {
		String cusname = "";
		if (TextUtils.isEmpty(custname)) {
			cusname = "";
		} else {
			// "张三" becomes "*三", and a one-character name becomes "*".
			if (custname.length() == 1) {
				cusname = "*";
			} else {
				custname = custname.substring(1);
				cusname = "*" + custname;
			}
		}
		return cusname;
	}

	/**
	 * <p>
	 * 描述：支付密码判空
	 * 
	 * @param ctx
	 * @param pwd
	 * @return true:表示支付密码为空，false:表示支付密码不为空
	 */
	public static boolean checkPayPwd(Context ctx, String pwd) {
		boolean b = false;
		if (TextUtils.isEmpty(pwd)) {
			ToastShow.showToast(ctx, "支付密码不能为空");
			b = true;
		}
		return b;
	}

	/**
	 * 规则验证，用户名称只能为汉字或字母
	 * 
	 * @param ctx
	 * @param custname
	 * @return 默认为false
	 */
	public static boolean checkCustName(Context ctx, String custname) {
		boolean b = false;
		if (TextUtils.isEmpty(custname)) {
			
		} else {
			// One or more characters from CJK U+4E00–U+9FA5 or ASCII letters; any space or digit
			// makes the match fail.
			String str = "[\u4e00-\u9fa5A-Za-z]+";
			b=Pattern.matches(str, custname);
		}
		return b;
	}
}
