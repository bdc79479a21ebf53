/*
 * Serializable value holder for the returned data of a request. Every field is a String that
 * starts as null and is read or written only through its own getter and setter, with no
 * validation, trimming or conversion. Amounts, counts, flags, codes and times all stay as text, so
 * callers must parse numbers, compare codes themselves and handle null for any field that was
 * never set. The accessors share no state beyond their own field and can be called in any order.
 * toString is the only member with logic, and it falls back to an empty string.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 请求返回值实体
 * 
 * @ClassName: ContentInfo
 * 
 */
public class ContentInfo implements Serializable {
	/**
	 * Fixed at 1 so the Java serialization check accepts stored instances after fields are added
	 * or removed. Changing this value makes any previously serialized ContentInfo fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Like every field below, this stays null until its setter runs; declaring it gives it no
	 * default text.
	 */
	private String refSn;
	
	/**
	 * Kept as text, so versions are not ordered numerically here: "10" compares before "9" under
	 * String.compareTo. Any version comparison has to be done by the caller.
	 */
	private String verNo;

	/**
	 * two1, two2, three1 and three2 are four separate fields with no shared logic; each is set and
	 * read only through its own accessor pair.
	 */
	private String two1;

	private String two2;

	private String three1;

	private String three2;

	// 网点编号
	private String netNo;

	// 返回码
	private String resultCode;

	// 返回描述
	private String resultNote;

	/**
	 * Distinct from orderId, accountId and the other id fields; nothing in this class links them
	 * or copies one into another.
	 */
	private String id;

	// 类型
	private String type;

	// 标题
	private String title;

	// 描述
	private String detail;

	// 可交易余额
	private String tranAmount;

	// tranType交易类型 01：直接到账交易 02：担保交易
	private String tranType;

	/**
	 * The accessor names keep the same all-lowercase "no" (getProtocolno, setProtocolno), so any
	 * code that looks this property up by name must use that exact spelling.
	 */
	private String protocolno;

	// 标志位
	private String flag;
	
	// 支付方式	W：微信  Z: 支付宝
	private String tradeSrc;

	/**
	 * Stored independently of flag and tradeSrc; no code here derives one from another.
	 */
	private String payFlag;

	// 可交易余额
	private String cashAmount;

	/**
	 * Kept as a String rather than a boolean, so a caller must compare its text; null means it was
	 * never set.
	 */
	private String checkChgPWD;

	// 折叠(true:隐藏;false:显示)
	private String checkMyTransfer;

	// 我的转账信息(转账总金额)
	private String myTransferAmount;

	// 折叠(true:隐藏;false:显示)
	private String checkMyWithdraw;

	// 我的提现信息(提现总金额)
	private String myWithdrawAmount;

	// 折叠(true:隐藏;false:显示)
	private String checkMyPayment;

	// 我的信息(消费总金额)
	private String myPaymentAmount;

	/**
	 * checkPayment, checkTransfer and checkWithdraw each pair with an amount field and are stored
	 * apart from the checkMy* fields above; no code here keeps the two sets in step.
	 */
	private String checkPayment;

	/**
	 * The amount is held as text exactly as set: "12.50" comes back as "12.50", with no rounding,
	 * currency or sign applied.
	 */
	private String checkPaymentAmount;

	/**
	 * Same pattern as checkPayment: a text flag whose amount lives in checkTransferAmount.
	 */
	private String checkTransfer;

	private String checkTransferAmount;

	/**
	 * Same pattern as checkPayment: a text flag whose amount lives in checkWithdrawAmount.
	 */
	private String checkWithdraw;

	private String checkWithdrawAmount;

	// remark
	private String remark;

	/**
	 * Not computed from cashAmount, tranAmount or any other amount here; it holds only what
	 * setRemainAmount was given.
	 */
	private String remainAmount;

	// 当天订单笔数
	private String orderCount;

	// 行内转账笔数
	private String insideCount;

	// 业务码
	private String busiCode;

	/**
	 * Set separately from busiCode; nothing here derives the name from the code or checks that
	 * they match.
	 */
	private String busiName;

	// 发送流水
	private String sendBankSn;

	// 接收流水
	private String receiveBankSn;

	// 转入账户id
	private String accountId2;

	// 类型
	private String accountType2;

	/**
	 * One of several independent amount fields (amount, orderAmount, refundAmount, fee and
	 * others); none is calculated from another in this class.
	 */
	private String amount;

	// 是否设置密码及问题 0.未设置 1.已设置
	private String isSettingPQ;

	// 币种
	private String currency;

	// 平台代码
	private String srcUserCode;

	// 转账手续费
	private String transferAmount;

	// 是否打开转账功能 0.关闭 1.打开
	private String isTransferFunction;

	// 提现费用
	private String withdrawAmount;

	// 是否打开提现功能 0.关闭 1.打开
	private String isWithdrawFunction;

	// 商户消费费用
	private String paymentAmount;

	// 是否打开商户消费功能 0.关闭 1.打开
	private String isPaymentFunction;

	// 客户级别 0 则是普通用户 1则是vip用户
	private String grade;

	// 账号
	private String userCode;

	// 客户类型(1 网上支付用户\2钱包用户)
	private String custType;

	// 用户类型
	private String userType;

	// 角色(1普通 4微信商户)
	private String custFlag;

	// 是否盈点商户(0是,1否)
	private String merchantFlag;

	// 认证等级(1普通认证(0),2高级认证(1,2)<建设银行客户>)
	private String authLevel;

	/**
	 * Times such as this, createTime and payDate are plain text; no format is parsed or checked,
	 * so ordering them needs caller-side parsing.
	 */
	private String lastLoginTime;

	// 用户状态(0正常，1暂停使用，2注销，3挂失，4临时冻结 5锁定)
	private String state;

	// 客户姓名
	private String custName;

	private String createTime;

	// 手机号
	private String mobile;

	/**
	 * Kept apart from tradeSrc, whose W/Z codes are described above; nothing here maps one onto
	 * the other.
	 */
	private String payMode;

	/**
	 * Independent of orgorderAmount and orderAmount; the class does not check that a refund stays
	 * within the original amount.
	 */
	private String refundAmount;

	/**
	 * payerFee and payeeFee are held separately from fee; no code here sums them or checks that
	 * they agree.
	 */
	private String payerFee;

	private String payeeFee;

	/**
	 * One of several serial strings (drawSn, tradeSn, refSn, sendBankSn, receiveBankSn,
	 * sendPosSn), each with its own accessors and no cross-checks.
	 */
	private String drawSn;

	// 银行帐户类型(0对私1对公)
	private String bankAccountType;

	// 银行帐号
	private String bankAccountNo;

	// 默认开启手机登录(true是,false否)
	private String openMobileLogin;

	// 银行用户名称
	private String bankAccountName;

	// 银行
	private String bankName;

	// 银行类型
	private String bankType;

	private String payDate;

	// 手续费
	private String fee;

	// 备注
	private String note;

	// 对方用户编号
	private String oppositeSideUsercode;

	// 对方用户名称
	private String oppositeSideCustName;

	// 原订单id
	private String orgorderId;

	// 原订单金额
	private String orgorderAmount;

	// 订单备注
	private String orderNote;

	// 订单id
	private String orderId;

	// 退款订单备注/原因
	private String reason;

	// 订单金额
	private String orderAmount;

	// 退款订单id
	private String refundorderId;

	/**
	 * Independent of accountId and accountId2; setting one account id leaves the others untouched.
	 */
	private String payeeAccountId;

	// 付款人银行账户名称
	private String payerBankaccountName;

	// 付款人银行帐号
	private String payerbankAccountNo;

	// 收款人银行帐号
	private String payeebankAccountNo;

	/**
	 * Stored independently of verNo, downFlag and downloadUrl; nothing here compares versions or
	 * acts on the download fields.
	 */
	private String verDes;

	// 下载标志
	private String downFlag;

	// 下载地址
	private String downloadUrl;

	// 支付通道
	private String paygateNo;

	/**
	 * accountId and accountType are separate from accountId2 and accountType2, so setting one pair
	 * leaves the other unchanged.
	 */
	private String accountId;

	private String accountType;

	private String tradeSn;

	/**
	 * Held and returned unchanged through getZy and setZy, with no further use in this class.
	 */
	private String zy;
	

	/**
	 * Returns null until setRefSn has been called. Every getter in this class behaves the same way
	 * and returns the stored reference directly.
	 */
	public String getRefSn() {
		return refSn;
	}

	/**
	 * Stores the value as given, null included. Every setter here overwrites without checks, so
	 * the last call wins.
	 */
	public void setRefSn(String refSn) {
		this.refSn = refSn;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	/**
	 * Returns the stored text; a caller testing whether the feature is on must compare against "1"
	 * as a String.
	 */
	public String getIsPaymentFunction() {
		return isPaymentFunction;
	}

	public void setIsPaymentFunction(String isPaymentFunction) {
		this.isPaymentFunction = isPaymentFunction;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getIsTransferFunction() {
		return isTransferFunction;
	}

	public void setIsTransferFunction(String isTransferFunction) {
		this.isTransferFunction = isTransferFunction;
	}

	public String getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public String getIsWithdrawFunction() {
		return isWithdrawFunction;
	}

	public void setIsWithdrawFunction(String isWithdrawFunction) {
		this.isWithdrawFunction = isWithdrawFunction;
	}

	public String getWithdrawAmount() {
		return withdrawAmount;
	}

	public void setWithdrawAmount(String withdrawAmount) {
		this.withdrawAmount = withdrawAmount;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	/**
	 * Its setter, setUserCode, sits further down after the tranAmount accessors rather than next
	 * to this getter.
	 */
	public String getUserCode() {
		return userCode;
	}

	public String getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}

	public String getCheckChgPWD() {
		return checkChgPWD;
	}

	public void setCheckChgPWD(String checkChgPWD) {
		this.checkChgPWD = checkChgPWD;
	}

	/**
	 * Returns only tranAmount. cashAmount carries the same existing description but has its own
	 * field and getter, and the two are never synced.
	 */
	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}

	/**
	 * Paired with getUserCode above; it overwrites the account text with no format check.
	 */
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustFlag() {
		return custFlag;
	}

	public void setCustFlag(String custFlag) {
		this.custFlag = custFlag;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getMerchantFlag() {
		return merchantFlag;
	}

	public void setMerchantFlag(String merchantFlag) {
		this.merchantFlag = merchantFlag;
	}

	public String getAuthLevel() {
		return authLevel;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public void setLastLoginTime(String lastLoginTime) {
		this.lastLoginTime = lastLoginTime;
	}

	/**
	 * Returns the raw state code as text; a null result means it was never set, which matches none
	 * of the listed states.
	 */
	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getCheckPayment() {
		return checkPayment;
	}

	public void setCheckPayment(String checkPayment) {
		this.checkPayment = checkPayment;
	}

	public String getCheckPaymentAmount() {
		return checkPaymentAmount;
	}

	public void setCheckPaymentAmount(String checkPaymentAmount) {
		this.checkPaymentAmount = checkPaymentAmount;
	}

	public String getCheckTransfer() {
		return checkTransfer;
	}

	public void setCheckTransfer(String checkTransfer) {
		this.checkTransfer = checkTransfer;
	}

	public String getCheckTransferAmount() {
		return checkTransferAmount;
	}

	public void setCheckTransferAmount(String checkTransferAmount) {
		this.checkTransferAmount = checkTransferAmount;
	}

	public String getCheckWithdraw() {
		return checkWithdraw;
	}

	public void setCheckWithdraw(String checkWithdraw) {
		this.checkWithdraw = checkWithdraw;
	}

	public String getCheckWithdrawAmount() {
		return checkWithdrawAmount;
	}

	public void setCheckWithdrawAmount(String checkWithdrawAmount) {
		this.checkWithdrawAmount = checkWithdrawAmount;
	}


	public String getTradeSrc() {
		return tradeSrc;
	}

	public void setTradeSrc(String tradeSrc) {
		this.tradeSrc = tradeSrc;
	}

	public String getOrderAmount() {
		return orderAmount;
	}

	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderNote() {
		return orderNote;
	}

	public void setOrderNote(String orderNote) {
		this.orderNote = orderNote;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	/**
	 * The code is compared as text, so "01" and "1" differ unless the caller normalizes them.
	 */
	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getTradeSn() {
		return tradeSn;
	}

	public void setTradeSn(String tradeSn) {
		this.tradeSn = tradeSn;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayeeAccountId() {
		return payeeAccountId;
	}

	public void setPayeeAccountId(String payeeAccountId) {
		this.payeeAccountId = payeeAccountId;
	}

	public String getPayerFee() {
		return payerFee;
	}

	public void setPayerFee(String payerFee) {
		this.payerFee = payerFee;
	}

	public String getPayeeFee() {
		return payeeFee;
	}

	public void setPayeeFee(String payeeFee) {
		this.payeeFee = payeeFee;
	}

	public String getDrawSn() {
		return drawSn;
	}

	public void setDrawSn(String drawSn) {
		this.drawSn = drawSn;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankAccountType() {
		return bankAccountType;
	}

	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	public String getOpenMobileLogin() {
		return openMobileLogin;
	}

	public void setOpenMobileLogin(String openMobileLogin) {
		this.openMobileLogin = openMobileLogin;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPayDate() {
		return payDate;
	}

	public void setPayDate(String payDate) {
		this.payDate = payDate;
	}

	public String getOppositeSideUsercode() {
		return oppositeSideUsercode;
	}

	public void setOppositeSideUsercode(String oppositeSideUsercode) {
		this.oppositeSideUsercode = oppositeSideUsercode;
	}

	public String getOppositeSideCustName() {
		return oppositeSideCustName;
	}

	public void setOppositeSideCustName(String oppositeSideCustName) {
		this.oppositeSideCustName = oppositeSideCustName;
	}

	public String getAccountId2() {
		return accountId2;
	}

	public void setAccountId2(String accountId2) {
		this.accountId2 = accountId2;
	}

	public String getRefundAmount() {
		return refundAmount;
	}

	public void setRefundAmount(String refundAmount) {
		this.refundAmount = refundAmount;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getOrgorderId() {
		return orgorderId;
	}

	public void setOrgorderId(String orgorderId) {
		this.orgorderId = orgorderId;
	}

	public String getOrgorderAmount() {
		return orgorderAmount;
	}

	public void setOrgorderAmount(String orgorderAmount) {
		this.orgorderAmount = orgorderAmount;
	}

	public String getRefundorderId() {
		return refundorderId;
	}

	public void setRefundorderId(String refundorderId) {
		this.refundorderId = refundorderId;
	}

	public String getSrcUserCode() {
		return srcUserCode;
	}

	public void setSrcUserCode(String srcUserCode) {
		this.srcUserCode = srcUserCode;
	}

	public String getBusiCode() {
		return busiCode;
	}

	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}

	public String getPayerbankAccountNo() {
		return payerbankAccountNo;
	}

	public void setPayerbankAccountNo(String payerbankAccountNo) {
		this.payerbankAccountNo = payerbankAccountNo;
	}

	public String getPayerBankaccountName() {
		return payerBankaccountName;
	}

	public void setPayerBankaccountName(String payerBankaccountName) {
		this.payerBankaccountName = payerBankaccountName;
	}

	public String getPayeebankAccountNo() {
		return payeebankAccountNo;
	}

	public void setPayeebankAccountNo(String payeebankAccountNo) {
		this.payeebankAccountNo = payeebankAccountNo;
	}

	public String getVerDes() {
		return verDes;
	}

	public void setVerDes(String verDes) {
		this.verDes = verDes;
	}

	public String getDownFlag() {
		return downFlag;
	}

	public void setDownFlag(String downFlag) {
		this.downFlag = downFlag;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getPaygateNo() {
		return paygateNo;
	}

	public void setPaygateNo(String paygateNo) {
		this.paygateNo = paygateNo;
	}

	public String getSendBankSn() {
		return sendBankSn;
	}

	public void setSendBankSn(String sendBankSn) {
		this.sendBankSn = sendBankSn;
	}

	public String getReceiveBankSn() {
		return receiveBankSn;
	}

	public void setReceiveBankSn(String receiveBankSn) {
		this.receiveBankSn = receiveBankSn;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCheckMyTransfer() {
		return checkMyTransfer;
	}

	public void setCheckMyTransfer(String checkMyTransfer) {
		this.checkMyTransfer = checkMyTransfer;
	}

	public String getMyTransferAmount() {
		return myTransferAmount;
	}

	public void setMyTransferAmount(String myTransferAmount) {
		this.myTransferAmount = myTransferAmount;
	}

	public String getCheckMyWithdraw() {
		return checkMyWithdraw;
	}

	public void setCheckMyWithdraw(String checkMyWithdraw) {
		this.checkMyWithdraw = checkMyWithdraw;
	}

	public String getMyWithdrawAmount() {
		return myWithdrawAmount;
	}

	public void setMyWithdrawAmount(String myWithdrawAmount) {
		this.myWithdrawAmount = myWithdrawAmount;
	}

	public String getCheckMyPayment() {
		return checkMyPayment;
	}

	public void setCheckMyPayment(String checkMyPayment) {
		this.checkMyPayment = checkMyPayment;
	}

	public String getMyPaymentAmount() {
		return myPaymentAmount;
	}

	public void setMyPaymentAmount(String myPaymentAmount) {
		this.myPaymentAmount = myPaymentAmount;
	}

	public String getBusiName() {
		return busiName;
	}

	public void setBusiName(String busiName) {
		this.busiName = busiName;
	}

	public String getTwo1() {
		return two1;
	}

	public void setTwo1(String two1) {
		this.two1 = two1;
	}

	public String getTwo2() {
		return two2;
	}

	public void setTwo2(String two2) {
		this.two2 = two2;
	}

	public String getThree1() {
		return three1;
	}

	public void setThree1(String three1) {
		this.three1 = three1;
	}

	public String getThree2() {
		return three2;
	}

	public void setThree2(String three2) {
		this.three2 = three2;
	}

	public String getNetNo() {
		return netNo;
	}

	public void setNetNo(String netNo) {
		this.netNo = netNo;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultNote() {
		return resultNote;
	}

	public void setResultNote(String resultNote) {
		this.resultNote = resultNote;
	}

	public String getAccountType2() {
		return accountType2;
	}

	public void setAccountType2(String accountType2) {
		this.accountType2 = accountType2;
	}

	public String getRemainAmount() {
		return remainAmount;
	}

	public void setRemainAmount(String remainAmount) {
		this.remainAmount = remainAmount;
	}

	public String getOrderCount() {
		return orderCount;
	}

	public void setOrderCount(String orderCount) {
		this.orderCount = orderCount;
	}

	public String getInsideCount() {
		return insideCount;
	}

	public void setInsideCount(String insideCount) {
		this.insideCount = insideCount;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	/**
	 * Returns the version text exactly as set; see the field note on ordering.
	 */
	public String getVerNo() {
		return verNo;
	}
	
	public void setVerNo(String verNo) {
		this.verNo = verNo;
	}

	public String getPayFlag() {
		return payFlag;
	}

	public void setPayFlag(String payFlag) {
		this.payFlag = payFlag;
	}

	/**
	 * Reads protocolno; the all-lowercase "no" must match wherever the property is named.
	 */
	public String getProtocolno() {
        return protocolno;
    }
    
    public void setProtocolno(String protocolno) {
        this.protocolno = protocolno;
    }
    
    /**
     * Overrides Object.toString but still delegates to it, so no field values appear in the
     * result.
     */
    @Override
	public String toString() {
		// Calls the inherited toString twice. TextUtils.isEmpty treats both null and "" as empty,
		// and either case is returned as "", so a caller never receives null from this method.
		return TextUtils.isEmpty(super.toString())?"":super.toString();
	}

	public String getIsSettingPQ() {
		return isSettingPQ;
	}

	public void setIsSettingPQ(String isSettingPQ) {
		this.isSettingPQ = isSettingPQ;
	}

	/**
	 * The backing field is declared after these accessors, which Java allows; it still defaults to
	 * null.
	 */
	public String getSendPosSn() {
		return sendPosSn;
	}

	public void setSendPosSn(String sendPosSn) {
		this.sendPosSn = sendPosSn;
	}

	/**
	 * Declared at the end of the class, but it behaves exactly like the other String fields,
	 * including being part of serialized state.
	 */
	private String sendPosSn;

}
