/*
 * Serializable record of account values and amounts, all stored as text: account id, type, state
 * and currency, several amount fields, two day-free amounts, and the checkMy* fold flags with
 * their totals. Each field has one plain getter and setter, performs no validation and stays null
 * until set. Several names repeat fields of ContentInfo, but the two classes share no code, so a
 * value moved between them must be copied field by field.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

/**
 * 个人中心 json 列表
 * @ClassName: ListInfo
 *
 */
public class ListInfo implements Serializable{
	/**
	 * Fixed at 1 so stored instances still pass the serialization check after fields change;
	 * altering it makes earlier serialized data fail to load.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Amounts here are kept as text exactly as set; "100.00" is not normalized to "100".
	 */
	private String cashAmount;
	private String accountId;
	private String state;
	private String tranAmount;
	private String accountType;
	private String currency;
	private String paymentAmount;
	private String transferAmount;
	private String withdrawAmount;
	/**
	 * Held apart from withdrawAmount; nothing here subtracts a free amount from any fee or checks
	 * a daily limit.
	 */
	private String withdrawDayFreeAmount;
	/**
	 * Held apart from transferAmount in the same way as withdrawDayFreeAmount.
	 */
	private String transferDayFreeAmount;
	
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
	 * Returns the fold flag as text, so a caller must compare against "true" or "false" as
	 * strings. A null result means it was never set, which is neither documented value.
	 */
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

	/**
	 * Returns only this record's accountId; it is never synced with ContentInfo's field of the
	 * same name.
	 */
	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getCashAmount() {
		return cashAmount;
	}

	public void setCashAmount(String cashAmount) {
		this.cashAmount = cashAmount;
	}

	public String getTranAmount() {
		return tranAmount;
	}

	public void setTranAmount(String tranAmount) {
		this.tranAmount = tranAmount;
	}

	public String getAccountType() {
		return accountType;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public void setPaymentAmount(String paymentAmount) {
		this.paymentAmount = paymentAmount;
	}

	public String getTransferAmount() {
		return transferAmount;
	}

	public void setTransferAmount(String transferAmount) {
		this.transferAmount = transferAmount;
	}

	public String getWithdrawAmount() {
		return withdrawAmount;
	}

	public void setWithdrawAmount(String withdrawAmount) {
		this.withdrawAmount = withdrawAmount;
	}

	/**
	 * Returns the stored text unchanged; converting it to a number is left to the caller.
	 */
	public String getWithdrawDayFreeAmount() {
		return withdrawDayFreeAmount;
	}

	public void setWithdrawDayFreeAmount(String withdrawDayFreeAmount) {
		this.withdrawDayFreeAmount = withdrawDayFreeAmount;
	}

	public String getTransferDayFreeAmount() {
		return transferDayFreeAmount;
	}

	public void setTransferDayFreeAmount(String transferDayFreeAmount) {
		this.transferDayFreeAmount = transferDayFreeAmount;
	}
	
}
