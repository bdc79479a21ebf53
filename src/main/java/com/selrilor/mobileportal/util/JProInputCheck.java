/*
 * Validates input for registration, password, security-question, phone-binding, transfer,
 * withdrawal, order-payment, limit and bank-account forms, showing a toast through ToastShow for
 * the first rule that fails and stopping there. Each check method is an ordered chain of
 * conditions that hands format rules to AccountPwdTools, CardTools, Tools and MoneyTools. Two
 * return conventions coexist: the methods taking plain strings return true when all input is
 * valid, while transferPayCheck, payConfirm, transferGetCheck, kitingToBankCheck, orderPayCheck
 * and the helpers they call return true when something is wrong. Instance methods are reached
 * through the shared object from getInstance, and the only mutable state lives inside the
 * TextWatcher that setEditListener attaches to an amount field.
 */
package com.selrilor.mobileportal.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 
 *  Description
 *  用来检查一些通用EditText的输入是否正确  
 * 
 */
public class JProInputCheck {
	
	/**
	 * One shared instance is created when the class loads; the instance methods keep no fields of
	 * their own, so every caller can use this same object.
	 */
	private static final JProInputCheck jProInputCheck = new  JProInputCheck();
	
	public static JProInputCheck getInstance(){
		return jProInputCheck;
	}
	
	/**
	 * 注册页面登录账号的输入检查
	 * 
	 * @param context
	 * @param loginAcc
	 * @param loginPwd
	 * @param phone
	 * @param authCode
	 * @return
	 */
	public boolean regiestCheckTwo(Context context,String loginAcc,String loginPwd,String againLoginPwd,String phone,String authCode){
		// Checks run in field order and only the first failure shows a toast, so the user fixes
		// one field at a time. The last branch differs: when AccountPwdTools.authCodeIsok is
		// false, this method shows nothing itself and returns false, and true comes only from that
		// branch.
		if(TextUtils.isEmpty(loginAcc)){
			ToastShow.showToast(context, "您的账户名不能为空");
		}else if(!AccountPwdTools.isRegiestAcc(loginAcc)) {
			ToastShow.showToast(context, "您的账户名输入不合法，请重新输入");
		}else if(!AccountPwdTools.isRegiestPWD(loginPwd)) {
			ToastShow.showToast(context, "请输入6到20位登陆密码，需包含数字和字母");
		}else if(TextUtils.isEmpty(againLoginPwd)){
			ToastShow.showToast(context, "请确认输入的密码");
		}else if(!loginPwd.equals(againLoginPwd)){
			ToastShow.showToast(context, "两次输入的密码不一致，请您重新输入");
		}else if(!CardTools.mobile(phone)) {
			ToastShow.showToast(context, "请输入合法手机号码");
		}else if(AccountPwdTools.authCodeIsok(context, authCode)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 用户信息完善页面的输入检查	
	 * 
	 * @param context
	 * @param realName
	 * @param payPwd
	 * @param problem
	 * @param answer
	 * @return
	 */
	public boolean userInfoCheck(Context context,String realName,String payPwd,String againPayPwd,String problem,String answer){
		// Same first-failure chain as registration; realName goes through
		// AccountPwdTools.checkCustName, which also receives the context.
		if(!AccountPwdTools.checkCustName(context, realName)){
			ToastShow.showToast(context, "请输入真实姓名");
		}else if(!AccountPwdTools.isRegiestPWD(payPwd)) {
			ToastShow.showToast(context, "请输入6到20位支付密码，需包含数字和字母");
		}else if(TextUtils.isEmpty(againPayPwd)){
			ToastShow.showToast(context, "请确认输入的密码");
		}else if(!payPwd.equals(againPayPwd)){
			ToastShow.showToast(context, "两次输入的密码不一致，请您重新输入");
		}else if(AccountPwdTools.isQue(context, problem) && AccountPwdTools.isRes(context, answer)) {
			if(problem.equals(answer)){
				ToastShow.showToast(context,"设置的问题和答案不能一样，请您重新输入");
			}else{
				return true;
			}
		}
		return false;
	}

	/**
	 * 密码修改时输入检查
	 * 
	 * @param context
	 * @param pwd
	 * @param newPwd
	 * @param newAgainPwd
	 * @return
	 */
	public boolean updatePwdCheck(Context context,String pwd,String newPwd,String newAgainPwd){
		// The current password is only checked for presence and against
		// AccountPwdTools.isRegiestPWD; no stored value is compared here. The new password is then
		// validated and must equal its confirmation exactly.
		if(TextUtils.isEmpty(pwd)) {
			ToastShow.showToast(context, "请输入当前密码");
		}else if(!AccountPwdTools.isRegiestPWD(pwd)) {
			ToastShow.showToast(context, "原密码错误，请您重新输入");
		}else if(!AccountPwdTools.isRegiestPWD(newPwd)) {
			ToastShow.showToast(context, "请输入6到20位密码，需包含数字和字母");
		}else if(TextUtils.isEmpty(newAgainPwd)) {
			ToastShow.showToast(context, "请确认输入的密码");
		}else if(!newPwd.equals(newAgainPwd)) {
			ToastShow.showToast(context, "两次输入的密码不一致，请您重新输入");
		}else {
			return true;
		}
		return false;
	}

	/**
	 * 找回登陆密码时输入的信息检查
	 * 
	 * @param context
	 * @param userName
	 * @param tPhone
	 * @param authCode
	 * @return
	 */
	public boolean findPwdCheck(Context context,String userName,String tPhone,String authCode){
		// The phone number is tested with Tools.mobile only after it is known to be non-empty, and
		// the auth code is checked for presence only, not format.
		if(Tools.isStrEmpty(userName)) {
			ToastShow.showToast(context, "请输入用户名");
		}else if(Tools.isStrEmpty(tPhone)){
			ToastShow.showToast(context, "请输入手机号码");
		}else {
			if(Tools.mobile(tPhone)){
				if(Tools.isStrEmpty(authCode)) {
					ToastShow.showToast(context, "请输入验证码");
				}else {
					return true;
				}
			}else {
				ToastShow.showToast(context, "请输入合法手机号码");
			}
		}
		return false;
	}

	/**
	 * 重置登陆/支付密码时输入信息的检查
	 * 
	 * @param context
	 * @param flag
	 * @param pwd
	 * @param comPwd
	 * @return
	 */
	public boolean resetPwdCheck(Context context,String flag, String pwd, String comPwd){
		// flag only selects the wording: "1" gives the login-password messages and any other value
		// the pay-password ones. It is used with equals, so it must be non-null whenever one of
		// those toasts is reached.
		if(Tools.isStrEmpty(pwd)) {
			if(flag.equals("1")) {
				ToastShow.showToast(context, "请输登录密码");
			}else {
				ToastShow.showToast(context, "请输支付密码");
			}
		} else {
			// Length is measured on the trimmed text, but the equality test below uses the
			// untrimmed strings. Example: "abc123 " has trimmed length 6 and passes here, yet
			// differs from "abc123" and fails the match.
			int f_len=pwd.toString().trim().length();
			if(f_len<6 || f_len>20) {
				ToastShow.showToast(context, "请输入6-20位字母和数字组成的密码");
			} else {
				if(Tools.isStrEmpty(comPwd)) {
					if(flag.equals("1")) {
						ToastShow.showToast(context, "请再次输入登录密码");
					}else {
						ToastShow.showToast(context, "请再次输入支付密码");
					}
				}else {
					int s_len=comPwd.toString().trim().length();
					if(s_len<6 || s_len>20) {
						ToastShow.showToast(context, "请输入6-20位字母和数字组成的密码");
					}else {
						if(!comPwd.equals(pwd)) {
							ToastShow.showToast(context, "抱歉！你两次输入的密码不一致，请重新输入");
						} else{
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 输入一个问题的提示及检查
	 * 
	 * @param context
	 * @param problem
	 * @param answer
	 * @return
	 */
	public boolean problemCheck(Context context, String problem, String answer){
		// A problem equal to the prompt text means no question was chosen, so problem must be
		// non-null. When isRes rejects the answer, no toast comes from this method.
		if(problem.equals("请选择问题")) {
			ToastShow.showToast(context, "请选择安全保护问题");
		}else if(Tools.isStrEmpty(answer)) {
			ToastShow.showToast(context, "请输入安全保护问题的答案");
		}else {
			if(AccountPwdTools.isRes(context, answer))
				return true;
		}
		return false;
	}
	
	/**
	 * 输入两个问题的提示及检查
	 * 
	 * @param context
	 * @param proOne
	 * @param ansOne
	 * @param proTwo
	 * @param ansTwo
	 * @return
	 */
	public boolean inputProblemCheck(Context context, String proOne,String ansOne,
				String proTwo,String ansTwo){
		// The concatenation is empty only when both parts are empty, so it tells whether a group
		// was touched at all. If group one is untouched, only group two is validated; if group one
		// is filled, group two is optional but, when partly filled, must be complete and valid.
		String proAndAnsOne = proOne + ansOne;
		String proAndAnsTwo = proTwo + ansTwo;
		if((Tools.isStrEmpty(proAndAnsOne)) && (Tools.isStrEmpty(proAndAnsTwo))){
			ToastShow.showToast(context, "请至少输入一组安全问题和答案");
		} else if(Tools.isStrEmpty(proAndAnsOne)){
			if(Tools.isStrEmpty(proTwo)){
				ToastShow.showToast(context, "请输入第二组安全问题");
			}else if (AccountPwdTools.isQue(context, proTwo)){
				if(Tools.isStrEmpty(ansTwo)){
					ToastShow.showToast(context, "请输入第二组安全问题的答案");
				}else if (AccountPwdTools.isRes(context, ansTwo)){
					if(proTwo.equals(ansTwo)){
						ToastShow.showToast(context, "问题二的密码问题和答案不能一样,请确认");
					}else {
						return true;
					}
				}
			}
		} else if(Tools.isStrEmpty(proOne)){
			// Group one has an answer but no question.
			ToastShow.showToast(context, "请输入第一组安全问题");
		} else if (AccountPwdTools.isQue(context, proOne)){
			if(Tools.isStrEmpty(ansOne)){
				ToastShow.showToast(context, "请输入第一组安全问题的答案");
			}else if (AccountPwdTools.isRes(context, ansOne)){
				if(proOne.equals(ansOne)){
					ToastShow.showToast(context, "问题一的密码问题和答案不能一样,请确认");
				}else {
					// Group one is complete and valid here; an untouched group two ends the check
					// with success.
					if(Tools.isStrEmpty(proAndAnsTwo)){
						return true;
					} else {
						if(Tools.isStrEmpty(proTwo)){
							ToastShow.showToast(context, "您的第二组有答案没有问题，如不需要就清除，需要则提上问题");
						} else if(Tools.isStrEmpty(ansTwo)){
							ToastShow.showToast(context, "您的第二组没有答案，如不需要就清除，需要则提上答案");
						} else if (AccountPwdTools.isQue(context, proTwo)){
							if(Tools.isStrEmpty(ansTwo)){
								ToastShow.showToast(context, "请输入第二组安全问题的答案");
							}else if (AccountPwdTools.isRes(context, ansTwo)){
								if(proTwo.equals(ansTwo)){
									ToastShow.showToast(context, "问题二的密码问题和答案不能一样,请确认");
								}else {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 安全问题两组必须输入的检查
	 * 
	 * @param context
	 * @param proOne
	 * @param ansOne
	 * @param proTwo
	 * @param ansTwo
	 * @return
	 */
	public boolean inputProblemCheck2(Context context, String proOne,String ansOne,
			String proTwo,String ansTwo){
		// Both groups are required. Unlike inputProblemCheck it uses the NoHint variants of isQue
		// and isRes and shows its own length message when they fail, stating 5-20 characters for
		// questions and 2-20 for answers. Besides each question differing from its answer, the two
		// questions must differ from each other.
		if(TextUtils.isEmpty(proOne)){
			ToastShow.showToast( context,  "请输入问题一");
		}else if(!AccountPwdTools.isQueNoHint(context,proOne)){
			ToastShow.showToast( context,  "问题一的长度要求是5-20位字符");
		}else if(TextUtils.isEmpty(ansOne)){
			ToastShow.showToast( context,  "请输入问题一的答案");
		}else if(!AccountPwdTools.isResNoHint(context,ansOne)){
			ToastShow.showToast( context,  "问题一的答案长度要求为2-20位字符");
		}else if(proOne.equals(ansOne)){
			ToastShow.showToast( context,  "第一组的问题和答案不能相同");
		}else if(TextUtils.isEmpty(proTwo)){
			ToastShow.showToast( context,  "请输入问题二");
		}else if(!AccountPwdTools.isQueNoHint(context,proTwo)){
			ToastShow.showToast( context,  "问题二的长度要求是5-20位字符");
		}else if(proOne.equals(proTwo)){
			ToastShow.showToast( context,  "两组问题不能相同");
		}else if(TextUtils.isEmpty(ansTwo)){
			ToastShow.showToast( context,  "请输入问题二的答案");
		}else if(!AccountPwdTools.isResNoHint(context,ansTwo)){
			ToastShow.showToast( context,  "问题二的答案长度要求为2-20位字符");
		}else if(proTwo.equals(ansTwo)){
			ToastShow.showToast( context,  "第二组的问题和答案不能相同");
		}else {
			return true;
		}
		return false;
	}
	
	/**
	 * 绑定/修改手机号码输入检查
	 * 
	 * @param context
	 * @param phone
	 * @param authCode
	 * @param payPwd
	 * @return
	 */
	public boolean bindPhoneCheck(Context context,String phone,String authCode,String payPwd){
		// Order is phone presence, Tools.mobile format, auth-code presence, then pay-password
		// length. Only the trimmed length of payPwd is checked (6-20), not which characters it
		// holds.
		if(Tools.isStrEmpty(phone)){
			ToastShow.showToast(context, "请输入手机号码");
		}else {
			if(Tools.mobile(phone)){
				if(Tools.isStrEmpty(authCode)){
					ToastShow.showToast( context,  "请输入验证码");
				}else if(Tools.isStrEmpty(payPwd)) {
					ToastShow.showToast(context, "请输入支付密码");
				}else {
					int s_len=payPwd.toString().trim().length();
					if(s_len<6 || s_len>20) {
						ToastShow.showToast(context, "请输入6-20位字母和数字组成的密码");
					}else {
						return true;
					}
				}
			} else {
				ToastShow.showToast(context, "请输入合法手机号码");
			}
		}
		return false;
	}
	
	/**
	 * 解绑手机号码输入检查
	 * 
	 * @param context
	 * @param phone
	 * @param payPwd
	 * @return
	 */
	public boolean unbindPhoneCheck(Context context,String phone,String payPwd){
		// Same sequence as bindPhoneCheck without the auth-code step.
		if(Tools.isStrEmpty(phone)){
			ToastShow.showToast(context, "手机号不能空，请确定");
		}else {
			if(Tools.mobile(phone)){
				if(Tools.isStrEmpty(payPwd)) {
					ToastShow.showToast(context, "请输入支付密码");
				}else {
					int s_len=payPwd.toString().trim().length();
					if(s_len<6 || s_len>20) {
						ToastShow.showToast(context, "请输入6-20位字母和数字组成的密码");
					}else {
						return true;
					}
				}
			} else {
				ToastShow.showToast(context, "请输入合法手机号码");
			}
		}
		return false;
	}
	
	/**
	 * 账户转账控件检查
	 * 
	 * @param ctx
	 * @param userid
	 * @param username
	 * @param txtpaymoney
	 * @param explain
	 * @param check
	 * @param money
	 * @param setmoney
	 * @param maxmoney
	 * @param canpaymoney
	 * @return 输入有误时返回 true
	 */
	public boolean transferPayCheck(Context ctx,EditText userid,String username,EditText txtpaymoney,
			EditText explain,String check,String money,String setmoney,String maxmoney,String canpaymoney){
		// Here true means an error was found. Branches with empty bodies rely on the called helper
		// to show its own toast, and landing in any of them skips the final else and reaches
		// return true. Order: payee id, username, amount format via checkisMoney, trade limits via
		// checkTradeMoney, then a note of 1-100 characters.
		if(TextUtils.isEmpty(userid.getText().toString())){
			ToastShow.showToast(ctx, "收款人不能为空");
		}else if(TextUtils.isEmpty(username)){
			ToastShow.showToast(ctx, "用户不存在");
		}else if(checkisMoney(ctx, txtpaymoney)){
		}else if(checkTradeMoney(ctx, check, money, setmoney, maxmoney, canpaymoney)){
		}else if(checkSpaceAndLength(ctx, explain, 1, 100)){
		}else
			return false;
		return true;
	}
	
	/**
	 * 转账是显示确认支付界面时控件的检查
	 * 
	 * @param ctx
	 * @param authcode
	 * @param paypwd
	 * @return 输入有误时返回 true
	 */
	public boolean payConfirm(Context ctx,EditText authcode,EditText paypwd){
		// authcode must be exactly 6 characters through checkSpaceAndLength2, then paypwd must be
		// 2-20 characters; true means one of them failed.
		if(checkSpaceAndLength2(ctx,authcode)){
		}else if(checkSpaceAndLength(ctx,paypwd,2,20)){
		}else 
			return false;
		return true;
	}
	
	/**
	 * 账户代收查询控件的检查
	 * 
	 * @param ctx
	 * @param userid
	 * @param username
	 * @param txtgetmoney
	 * @param explain
	 * @param maxmoney
	 * @return 输入有误时返回 true
	 */
	public boolean transferGetCheck(Context ctx,EditText userid,String username,EditText txtgetmoney,
			EditText explain,String maxmoney){
		// Like transferPayCheck but without the trade-limit step and with a note of up to 500
		// characters.
		if(TextUtils.isEmpty(userid.getText().toString())){
			ToastShow.showToast(ctx, "付款人不能为空");
		}else if(TextUtils.isEmpty(username)){
			ToastShow.showToast(ctx, "用户不存在");
		}else if(checkisMoney(ctx, txtgetmoney)){
		}else if(checkSpaceAndLength(ctx,explain,1,500)){
		}else
			return false;
		return true;
	}
	
	/**
	 * 提现到银行账户页面控件检查
	 * 
	 * @param ctx
	 * @param kitingmoney
	 * @param txtbankinfo
	 * @param check
	 * @param money
	 * @param setmoney
	 * @param maxmoney
	 * @param cankitingmoney
	 * @return 输入有误时返回 true
	 */
	public boolean kitingToBankCheck(Context ctx,EditText kitingmoney,TextView txtbankinfo,String check,
			String money,String setmoney,String maxmoney,String cankitingmoney){
		// Amount format comes first; checkTradeMoney then compares the separate money string
		// argument, not the field text.
		if(checkisMoney(ctx, kitingmoney)){
		}else if(checkTradeMoney(ctx, check, money, setmoney, maxmoney, cankitingmoney)){
		}else if(txtbankinfo.getText().toString().equals("请选择银行账户")){
			ToastShow.showToast(ctx, "请选择银行账户");
		}else
			return false;
		return true;
	}
	
	/**
	 * 订单支付时检查是否符合条件
	 * 
	 * @param ctx
	 * @param txtbankinfo
	 * @param check
	 * @param money
	 * @param setmoney
	 * @param maxmoney
	 * @param cankitingmoney
	 * @return 不符合条件时返回 true
	 */
	public boolean orderPayCheck(Context ctx,TextView txtbankinfo,String check,
			String money,String setmoney,String maxmoney,String cankitingmoney){
		// There is no amount field here; only the trade limits and the bank selection are checked,
		// and true means the order cannot be paid.
		if(checkTradeMoney(ctx, check, money, setmoney, maxmoney, cankitingmoney)){
		}else if(txtbankinfo.getText().toString().equals("请选择银行账户")){
			ToastShow.showToast(ctx, "请选择银行账户");
		}else
			return false;
		return true;
	}
	
	/**
	 * 支付限额管理界面输入检查
	 * 
	 * @param context
	 * @param netPayPrice
	 * @param oneMaxZhun
	 * @param oneMaxKit
	 * @param authCode
	 * @param payPwd
	 * @return
	 */
	public boolean accountSetCheck(Context context,String netPayPrice, String oneMaxZhun,
			String oneMaxKit, String authCode, String payPwd){
		// Each of the three limits must be present and pass Tools.checkAmount in turn; every
		// amount failure shows the same message, which does not say which limit is wrong. True is
		// returned only when all five inputs pass.
		if(Tools.isStrEmpty(netPayPrice)) {
			ToastShow.showToast(context, "请输入网上订单支付限额");
		}else if(Tools.checkAmount(netPayPrice)) {
			if(Tools.isStrEmpty(oneMaxZhun)) {
				ToastShow.showToast(context, "请输入单笔转账限额");
			}else if(Tools.checkAmount(oneMaxZhun)){
				if(Tools.isStrEmpty(oneMaxKit)) {
					ToastShow.showToast(context, "请输入单笔提现限额");
				}else if(Tools.checkAmount(oneMaxKit)) {
					if(Tools.isStrEmpty(authCode)) {
						ToastShow.showToast(context, "请输入验证码");
					}else if(Tools.isStrEmpty(payPwd)) {
						ToastShow.showToast(context, "请输入支付密码");
					}else {
						int s_len=payPwd.toString().trim().length();
						if(s_len<6 || s_len>20) {
							ToastShow.showToast(context, "请输入6-20位字母和数字组成的密码");
						}else {
							return true;
						}
					}
				}else{
					ToastShow.showToast(context, "请输入合法金额");
				}
			}else{
				ToastShow.showToast(context, "请输入合法金额");
			}
		}else{
			ToastShow.showToast(context, "请输入合法金额");
		}
		return false;
	}
	
	/**
	 * 添加银行账户页面输入控件检查
	 * 
	 * @param context
	 * @param bankType
	 * @param userName
	 * @param bankName
	 * @param sheng
	 * @param shi
	 * @param openName
	 * @param bankNo
	 * @return
	 */
	public boolean addBankCheck(Context context,String bankType,String userName,
			String bankName,String sheng,String shi,String openName,String bankNo){
		// Selection fields are compared with their prompt strings, so bankType, bankName, sheng
		// and shi must be non-null. The card number is checked last with CardTools.isBankCardNo.
		if(bankType.equals("请选择银行账户类型")){
			ToastShow.showToast(context, "请选择银行账户类型");
		}else if(!AccountPwdTools.checkCustName(context,userName)){
			ToastShow.showToast(context, "请输入合法用户名");
		}else if(bankName.equals("请选择银行")){
			ToastShow.showToast(context, "请选择银行");
		}else if(sheng.equals("请选择省")){
			ToastShow.showToast(context, "请选择省");
		}else if(shi.equals("请选择市")){
			ToastShow.showToast(context, "请选择市");
		}else if(Tools.isStrEmpty(openName)){
			ToastShow.showToast(context, "请输入开户行名");
		}else{
			if(CardTools.isBankCardNo(bankNo)){
				return true;
			}else{
				ToastShow.showToast(context, "请输入有效的银行卡号");
			}
		}
		return false;
	}
	
	/**
	 * 账户充值
	 * 
	 * @param context
	 * @param acc
	 * @param yue
	 * @param chargeAmout
	 * @return
	 */
	public boolean chargeCheck(Context context,String acc,String yue,String chargeAmout){
		// acc equal to the prompt means no account was chosen; the amount must then be present and
		// pass Tools.checkAmount.
		if(acc.equals("请选择银盛账户")){
			ToastShow.showToast(context, "请选择银盛账户");
		}else if(Tools.isStrEmpty(chargeAmout)){
			ToastShow.showToast(context, "请输入金额");
		}else{
			if(Tools.checkAmount(chargeAmout)){
				return true;
			}else{
				ToastShow.showToast(context, "请输入合法金额");
			}
		}
		return false;
	}

	/**
	 * 对付款金额输入框的监听检查
	 * 
	 * @param mEdTxtPayMoney
	 */
	public static void setEditListener(final EditText mEdTxtPayMoney){
		// Limits the amount field to one decimal point and at most two digits after it. Rejected
		// input is rolled back to lastAccepted.
		mEdTxtPayMoney.addTextChangedListener(new TextWatcher() {
			
			boolean setTextFlag = true;
			// Last text that passed the checks; null until the watcher first stores a value.
			String lastAccepted;
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Logging only; the watcher's work happens in afterTextChanged.
				Log.i("TAG", "onTextChanged >>>>s="+s+"start="+start+"before="+before+"count="+count);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				Log.i("TAG", "beforeTextChanged >>>>s="+s+"start="+start+"after="+after+"count="+count);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				Log.i("TAG", "afterTextChanged"+s);
				// setTextFlag is never cleared. Each setText below runs this watcher again on the
				// new text, which then re-validates it and stores it in lastAccepted.
				if(setTextFlag){
					String str = mEdTxtPayMoney.getText().toString();
					if(str.length()!=1){//只有当字符串长度不为1的时候才去记录和检查
						int i;
						int length = str.length();
						int numberPoint = 0;		//在字符串内出现的点的个数
						int number = 0;				//从点开始（含点）之后的字符个数
						boolean numberRecord = false;			//是否记录小数点的小数位数，当出现点之后才会被标记为true进行记录
						for (i = 0; i < length; i ++) {
							// number counts the point and every character after it, so two
							// decimals give 3. Example: "12.34" yields 3 and is kept; "12.345"
							// yields 4 and is rolled back.
							if(str.substring(i, i+1).equals(".")){
								// A leading point is removed instead of rolled back: ".5" becomes
								// "5" with the cursor at the end, and the nested watcher call then
								// stores "5".
								if(i==0) {
									String withoutPoint = str.substring(1);
									mEdTxtPayMoney.setText(withoutPoint);
									mEdTxtPayMoney.setSelection(withoutPoint.length());
									return;
								}
								numberPoint++;
								numberRecord = true;
							}
							if(numberRecord)
								number++;
						}
						// Example: typing a second point into "1.2" gives "1.2." with numberPoint
						// 2, so the text returns to lastAccepted "1.2".
						if(numberPoint>=2){
							mEdTxtPayMoney.setText(lastAccepted);
							mEdTxtPayMoney.setSelection(lastAccepted.length());
							return;
						}else if (number>3) {
							mEdTxtPayMoney.setText(lastAccepted);
							mEdTxtPayMoney.setSelection(lastAccepted.length());
							return;		
						}
					}else if(str.substring(0).equals(".")){
						mEdTxtPayMoney.setText("");
					}
					lastAccepted = str;
				}
			}
		});
	}
	
	/**
	 * 证书申请输入检查，当前不做任何检查，始终返回 false
	 * 
	 * @param ctx
	 * @param edusername
	 * @param edidcard
	 * @param edaddress
	 * @return
	 */
	public static boolean checkCertiRemit(Context ctx,EditText edusername,EditText edidcard,EditText edaddress){
		return false;
	}
	
	/**
	 * 检查控件是否符合要求，是否为空及 最小值与最大值的检查
	 * 
	 * @param ctx
	 * @param edtxt
	 * @param minsize
	 * @param maxsize
	 * @return 不符合要求时返回 true
	 */
	public static boolean checkMinToMaxSize(Context ctx,EditText edtxt,int minsize,int maxsize) {
		// Messages are built from the field's hint. Example: hint "说明", min 1, max 100 and 101
		// characters gives "说明为1-100位" and returns true.
		String str = edtxt.getText().toString();
		if (TextUtils.isEmpty(str)) {
			ToastShow.showToast(ctx, edtxt.getHint().toString() + "不能为空");
		} else if (!(str.length() >= minsize && str.length() <= maxsize)) {
			ToastShow.showToast(ctx, edtxt.getHint().toString() + "为" + minsize
					+ "-" + maxsize + "位");
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * 检查是否为6位
	 * 
	 * @param ctx
	 * @param edtxt
	 * @return
	 */
	private boolean check6(Context ctx,EditText edtxt) {
		// The else pairs with the inner if, so an empty field returns true with no toast; only a
		// non-empty 6-character value returns false. checkSpaceAndLength2 handles the empty case
		// before calling this.
		String str = edtxt.getText().toString();
		if (!TextUtils.isEmpty(str))
			if (str.length() != 6) {
				ToastShow.showToast(ctx, edtxt.getHint().toString() + "为6位");
			} else {
				return false;
			}
		return true;
	}
	
	/**
	 * 检查是否为空
	 * 
	 * @param ctx
	 * @param edtxt
	 * @return
	 */
	private boolean checkIsSpace(Context ctx,EditText edtxt) {
		String str = edtxt.getText().toString();
		if (TextUtils.isEmpty(str)) {
			ToastShow.showToast(ctx, edtxt.getHint().toString() + "不能为空");
			return true;
		}
		return false;
	}
	
	/**
	 * 检查金额的合法性
	 * 
	 * @param ctx
	 * @param edtxt
	 * @return 金额不合法时返回 true
	 */
	public static boolean checkisMoney(Context ctx,EditText edtxt) {
		// Double.parseDouble runs only after MoneyTools.isAmount accepts the text, and a value
		// that parses to zero, such as "0.00", is rejected.
		String str = edtxt.getText().toString() ;
		if (TextUtils.isEmpty(str)) {
			ToastShow.showToast(ctx, "金额不能为空");
		} else if (!MoneyTools.isAmount(str)) {
			ToastShow.showToast(ctx, "金额不合法");
		}else if(Double.parseDouble(str)==0){
			ToastShow.showToast(ctx, "金额不能为0");
		} else {
			return false;
		}
		return true;
	}
	
	/**
	 * 检查控件是否为空且检查是否符合最大值与最小值
	 * 
	 * @param ctx
	 * @param edtxt
	 * @param min
	 * @param max
	 * @return
	 */
	private boolean checkSpaceAndLength(Context ctx,EditText edtxt,int min,int max){
		// The || short-circuits, so an empty field shows only the empty message and the length
		// check never runs.
		return checkIsSpace(ctx, edtxt) || checkMinToMaxSize(ctx, edtxt, min, max);
	}
	
	/**
	 * 检查控件是否为空，及是否为正确的金额格式
	 * 
	 * @param ctx
	 * @param edtxt
	 * @return
	 */
	private boolean checkSpaceAndMoney(Context ctx,EditText edtxt){
		return checkIsSpace(ctx, edtxt) || checkisMoney(ctx, edtxt);
	}
	
	/**
	 * 检查控件是否为空且是否是6位
	 * 
	 * @param ctx
	 * @param edtxt
	 * @return 不符合要求时返回 true
	 */
	private boolean checkSpaceAndLength2(Context ctx,EditText edtxt){
		if(TextUtils.isEmpty(edtxt.getText().toString())){
			ToastShow.showToast(ctx, "验证码不能为空");
		}else if(check6(ctx,edtxt)){
		}else 
			return false;
		return true;
	}
	
	/**
	 * 校验转账金额，判断转账金额是否大于单笔最大支付金额或者大于可支付金额
	 * 
	 * @param money
	 * @return
	 */
	private boolean checkMoney(Context ctx,EditText money,String canpaymoney,String maxMoney){
		// The amount and the available balance both pass through MoneyTools.changeY2F before
		// comparison, while maxMoney is compared as given and shown through changeF2Y, so maxMoney
		// must already be in the unit changeY2F produces.
		String tempMoney = MoneyTools.changeY2F(money.getText().toString());
		String tempCanMoney = MoneyTools.changeY2F(canpaymoney);
		double doubMoney = Tools.string2Double(tempMoney);
		if (doubMoney <= Tools.string2Double(tempCanMoney)) {
			if(doubMoney <= Tools.string2Double(maxMoney)) {
				return false;
			}else {
				ToastShow.showToast(ctx, "付款金额不能大于单笔限额" + MoneyTools.changeF2Y(maxMoney));
			}
		} else {
			ToastShow.showToast(ctx, "付款金额不能大于可支付金额");
		}
		return true;
	}
	
	/**
	 * 检查代付金额是否大于单笔限额
	 * 
	 * @param ctx
	 * @param money
	 * @param maxMoney
	 * @return
	 */
	private boolean checkGetMoney(Context ctx,EditText money,String maxMoney){
		// Same unit handling as checkMoney but compared only against maxMoney, with parsing by
		// MoneyTools.string2Double.
		String tempMoney = MoneyTools.changeY2F(money.getText().toString());
		double doubMoney = MoneyTools.string2Double(tempMoney);
		if(doubMoney <= MoneyTools.string2Double(maxMoney))
			return false;
		else {
			ToastShow.showToast(ctx, "付款金额不能大于单笔限额" + MoneyTools.changeF2Y(maxMoney));
			return true;
		}
	}
	
	/**
	 *  检查交易金额是否符合规定；
	 *  <br/>1、判断交易金额是否大于可支付金额；
	 * 	<br/>2、check为0时，判断交易金额是否大于自定义设置的限额；
	 * 	<br/>3、check为1时，为未开通账户交易，不允许交易；
	 * 	<br/>4、check为2时，判断交易金额是否大于单笔限额；
	 * 
	 * @param check 账户管理设置状态
	 * @param money 交易金额
	 * @param setmoney 自定义设置的限额
	 * @param maxmoney 单笔限额
	 * @param canpaymoney 可支付金额
	 * @return 不符合规定时返回 true
	 */
	public static boolean checkTradeMoney(Context ctx, String check, String money,
			String setmoney, String maxmoney, String canpaymoney) {
		MyLogger.aLog().i("check="+check+"\n,money="+money+"\n,setmoney="+setmoney+"\n,maxmoney"+maxmoney+"\n,canpaymoney="+canpaymoney);
		// The available balance is tested first for every check value. Example: money "150" with
		// canpaymoney "100" fails there whatever check is; money "80" with check "2" and maxmoney
		// "50" fails the single-transaction limit. A check value other than "0", "1" or "2" passes
		// once the balance test passes.
		double db_money = Tools.string2Double(money);
		double db_setamount = Tools.string2Double(setmoney);
		double db_maxmoney = Tools.string2Double(maxmoney);
		double db_canpaymoney = Tools.string2Double(canpaymoney);
		if (db_money > db_canpaymoney) {
			ToastShow.showToast(ctx, "交易金额大于可支付金额");
			return true;
		} else if (check.equals("0") && db_money > db_setamount) {
			ToastShow.showToast(ctx, "交易金额大于自定义设置，请检查个性化参数设置");
			return true;
		} else if (check.equals("1")) {
			ToastShow.showToast(ctx, "未开通账户交易，请检查个性化参数设置");
			return true;
		} else if (check.equals("2") && db_money > db_maxmoney) {
			ToastShow.showToast(ctx, "交易额度大于单笔最大限额");
			return true;
		}
		return false;
	}
	
	/**
	 * 检查交易是否要输入验证码
	 * 
	 * @param check 是否输入验证码标识(N:不需要,Y:需要)
	 * @param money 交易金额
	 * @param checkamount 交易金额超过该金额时需要输入验证码
	 * @return
	 */
	public static boolean checkIsShowAuthCode(String check, String money, String checkamount) {
		MyLogger.aLog().i("check="+check+"\n,money="+money+"\n,checkamount="+checkamount);
		double db_money = Tools.string2Double(money);
		double db_checkamount = Tools.string2Double(checkamount);
		// True only for "Y" with an amount strictly above checkamount: money "500" against
		// checkamount "500" needs no code, while "500.01" does.
		return check.equals("Y") && db_money > db_checkamount;
	}
}
