/*
 * Holds one payment order's fields as plain strings behind getter and setter pairs. Nothing is
 * validated, converted or defaulted, so every field starts null and each setter stores whatever it
 * is given, including null.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;

public class OrderInfo implements Serializable  
{  

	/**
	 * This fixed version id keeps serialized orders readable across rebuilds, as long as the field
	 * set stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	
	private String OrderId;//订单号
	private String BusiCode;//业务号
	private String ShopDate;//接收日期，由接入点网关填入，可不填
	private String Cur;//币种，中国为1
	/**
	 * The amount is kept as text, so callers choose the number format and no rounding or parsing
	 * happens here.
	 */
	private String Amount;
	private String Note;//400字节必填
	private String ExtraData;//填写交易个性化信息，透传传输，200字节以内。可不填
	private String Remark;//备注，可不填
	private String Timeout;//超时，格式：每10分钟为一个单位，例如是超时，不填和0则为不超时，有值填入10的倍数表示超时例如60则表示1小时
	private String SupportCards;
	private String BankType;
	/**
	 * The listed account type codes are not checked; any string is accepted.
	 */
	private String BankAccountType;//账户类型             01：借记卡 02：信用卡

	/**
	 * The accessors follow bean naming, so introspection sees properties such as orderId even
	 * though the fields themselves are capitalised.
	 */
	public String getOrderId() {
		return OrderId;
	}
	public void setOrderId(String orderId) {
		OrderId = orderId;
	}
	public String getBusiCode() {
		return BusiCode;
	}
	public void setBusiCode(String busiCode) {
		BusiCode = busiCode;
	}
	public String getShopDate() {
		return ShopDate;
	}
	public void setShopDate(String shopDate) {
		ShopDate = shopDate;
	}
	public String getCur() {
		return Cur;
	}
	public void setCur(String cur) {
		Cur = cur;
	}
	public String getAmount() {
		return Amount;
	}
	public void setAmount(String amount) {
		Amount = amount;
	}
	public String getNote() {
		return Note;
	}
	public void setNote(String note) {
		Note = note;
	}
	public String getExtraData() {
		return ExtraData;
	}
	public void setExtraData(String extraData) {
		ExtraData = extraData;
	}
	public String getRemark() {
		return Remark;
	}
	public void setRemark(String remark) {
		Remark = remark;
	}
	public String getTimeout() {
		return Timeout;
	}
	public void setTimeout(String timeout) {
		Timeout = timeout;
	}
	public String getSupportCards() {
		return SupportCards;
	}
	public void setSupportCards(String supportCards) {
		SupportCards = supportCards;
	}
	public String getBankType() {
		return BankType;
	}
	public void setBankType(String bankType) {
		BankType = bankType;
	}
	public String getBankAccountType() {
		return BankAccountType;
	}
	public void setBankAccountType(String bankAccountType) {
		BankAccountType = bankAccountType;
	}

	
}
