/*
 * Carries the fields of a request or reply body as one Serializable bean: each instance field is
 * private and is read and written only through its own get/set pair, which store or return the
 * value with no check or conversion. Every field except result, content and the three lists is a
 * String, so amounts, limits, switches, dates, page numbers and codes stay as text and any parsing
 * falls to callers. A field never set stays null, and serialVersionUID is fixed at 1L.
 */
package com.selrilor.mobileportal.http.pub.json.parse;

import java.io.Serializable;
import java.util.List;

public class BodyInfo implements Serializable {
	/**
	 * Payee and payer data are separate groups: payeeCustName and payeeUserCode here,
	 * payerUserCode and payerCustName further down; setting one group never fills the other.
	 */
	private String payeeCustName;
	private String payeeUserCode;
	/**
	 * amount holds any text the caller sets, including null or an empty string; nothing here
	 * checks that it is a number or how many decimal places it has.
	 */
	private String amount;
	private String accountId;
	private String note;
	private String paymentPWD;
	/**
	 * @Fields isPaymentFunction : 是否支持支付功能
	 *         是否支持自转账功能
	 *         是否支持提现功能
	 */
	private String isPaymentFunction;
	/**
	 * isTransferFunction and isWithdrawFunction, like isPaymentFunction above, are Strings rather
	 * than booleans, so callers compare whatever marker text is used; an unset switch reads back
	 * as null, not false.
	 */
	private String isTransferFunction;
	private String isWithdrawFunction;
	/**
	 * @Fields paymentAmount : 支付限额
	 *         自转账金额限额
	 *         提现限额
	 */
	private String paymentAmount;
	/**
	 * transferAmount and withdrawAmount, like paymentAmount above, are limits kept as text;
	 * comparing an entered amount against them needs parsing by the caller, since String
	 * comparison would rank "9" above "10".
	 */
	private String transferAmount;
	private String withdrawAmount;
	/**
	 * @Fields userCode : 会员号
	 */
	private String userCode;

	/**
	 * @Fields tranType : 交易类型
	 */
	private String tranType;
	/**
	 * beginDate and endDate are free text with no format or ordering check, so nothing stops
	 * endDate from holding an earlier date than beginDate.
	 */
	private String beginDate;
	private String endDate;
	/**
	 * currPage and currentPage are two independent fields with their own accessors; setting one
	 * leaves the other untouched, so both can be null or hold different numbers at once.
	 */
	private String currPage;
	private String currentPage;
	private String tradeSn;
	/**
	 * accountId1 and accountId2 are independent of accountId above; none of the three is copied
	 * into another by this class.
	 */
	private String accountId1;
	private String accountId2;

	/**
	 * @Fields payerUserCode : 付款人会员号
	 *         payerCustName :
	 *         付款人姓名
	 */
	private String payerUserCode;
	private String payerCustName;

	/**
	 * @Fields queryType : 查询类型
	 */
	private String queryType;

	private String calcDate;
	private String isMore;
	/**
	 * flag, flag1 and flag2 are three unrelated Strings as far as this class goes; no value or
	 * meaning is enforced for any of them.
	 */
	private String flag;
	private String flag1;
	private String flag2;

	private String busiCode;

	private String srcBatchid;

	/**
	 * @Fields sn : 流水号
	 */
	private String sn;
	/**
	 * @Fields custName : 客户姓名
	 */
	private String custName;
	/**
	 * @Fields certifyNo : 证件号码
	 */

	private String certifyNo;
	/**
	 * @Fields mobile : 手机号码
	 */

	private String mobile;
	/**
	 * @Fields question : 问题
	 */
	private String question;
	/**
	 * @Fields answer : 答案
	 */
	private String answer;
	/**
	 * @Fields loginPWD : 登录密码
	 */
	private String loginPWD;
	/**
	 * @Fields vCode : 验证码
	 */
	private String vCode;

	/**
	 * @Note drawSn : 提现流水号
	 */
	private String drawSn;
	/**
	 * refundSn, drawSn above and sn are three separate serial-number fields; each must be set
	 * through its own setter.
	 */
	private String refundSn;

	/**
	 * @Fields state : 消费流水状态 certifyType : 证件类型
	 */
	private String state;
	private String certifyType;
	/**
	 * @Fields result : 返回参数
	 */
	private ResultInfo result;
	/**
	 * content, like result above, is a nested object stored by reference; for Java serialization
	 * of this bean to succeed, ResultInfo and ContentInfo, and whatever they hold, must themselves
	 * be serializable, because these fields are not transient.
	 */
	private ContentInfo content;

	/**
	 * The list setters keep the exact list passed in, so later changes to that list by the caller
	 * show through getBasicdata, getQuestionList and getContentList, and serializing the bean
	 * needs a serializable List implementation and elements.
	 */
	private List<BasicdataInfo> basicdata;

	/**
	 * @Note pwdLevel:密码强度
	 */
	private String pwdLevel;
	/**
	 * pwdType sits beside pwdLevel but neither is computed from the other or from any password
	 * field; both are whatever text was last set.
	 */
	private String pwdType;

	/**
	 * @Note phoneOs : 手机平台
	 */
	private String phoneOs;

	/**
	 * @Note openBankName : 开户行名称(用户选择字符串)
	 */
	private String bankAddrNo;
	private String openBankName;

	/**
	 * @Note cityCode : 城市编码
	 */
	private String cityCode;


	/**
	 * @Note systemCode : 系统类别
	 */
	private String systemCode;

	/**
	 * @Fields funCode : 方法名
	 */
	private String funCode;

	/**
	 * type is generic; it is unrelated to tranType, transferType, queryType, loginType,
	 * certifyType and bankType, each of which has its own field.
	 */
	private String type;
	/**
	 * @Fields address : 消息发送的地址
	 */
	private String address;
	/**
	 * version is a plain String with no parsing, so comparing two values by text orders "1.10"
	 * before "1.9".
	 */
	private String version;
	private String bankCode;

	private String loginType;

	private String payMode;

	private String userMobile;

	/**
	 * oldPWD and newPWD are stored independently; nothing here checks that they differ or relates
	 * either to loginPWD.
	 */
	private String oldPWD;
	private String newPWD;

	/**
	 * @Fields questionId : 问题编号
	 */
	private String questionId;

	/**
	 * @Fields questionList 问题列表
	 */

	private List<QuestionListInfo> questionList;

	/**
	 * getBankCode and its setter refer to bankCode declared above; field declarations are
	 * scattered among the accessors throughout this class, which has no effect on behaviour.
	 */
	public String getBankCode() {
		return bankCode;
	}

	/**
	 * @Fields contentList : 交易详细
	 */
	private List<ContentListInfo> contentList;

	public String getSn() {
		return sn;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getPwdType() {
		return pwdType;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public List<QuestionListInfo> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(List<QuestionListInfo> questionList) {
		this.questionList = questionList;
	}

	public void setPwdType(String pwdType) {
		this.pwdType = pwdType;
	}

	public String getUserMobile() {
		return userMobile;
	}

	public void setUserMobile(String userMobile) {
		this.userMobile = userMobile;
	}

	public String getOldPWD() {
		return oldPWD;
	}

	public void setOldPWD(String oldPWD) {
		this.oldPWD = oldPWD;
	}

	public String getNewPWD() {
		return newPWD;
	}

	public void setNewPWD(String newPWD) {
		this.newPWD = newPWD;
	}

	public String getPwdLevel() {
		return pwdLevel;
	}

	public void setPwdLevel(String pwdLevel) {
		this.pwdLevel = pwdLevel;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getLoginPWD() {
		return loginPWD;
	}

	public void setLoginPWD(String loginPWD) {
		this.loginPWD = loginPWD;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * Under JavaBeans naming, getVCode and setVCode describe a property called VCode, while the
	 * field is vCode; a tool that maps by accessor name and one that maps by field name will
	 * therefore use different keys for the same value.
	 */
	public String getVCode() {
		return vCode;
	}

	public void setVCode(String vCode) {
		this.vCode = vCode;
	}

	public String getCurrency() {
		return currency;
	}

	/**
	 * 币种 currency
	 */
	private String currency;

	/**
	 * bankAccountType, bankAccountName, bankType, bankaddrNo, bankName and bankAccountNo further
	 * down form the bank account group; bankName here is separate from openBankName.
	 */
	private String bankAccountType;
	private String bankAccountName;
	/**
	 * @Note bankType 银行类型
	 */

	private String bankType;
	/**
	 * bankaddrNo differs from bankAddrNo declared earlier only by the case of one letter; they are
	 * two separate fields with separate accessors, getBankaddrNo and getBankAddrNo, so a value set
	 * through one is not seen through the other.
	 */
	private String bankaddrNo;
	private String bankName;

	public String getBankAccountType() {
		return bankAccountType;
	}

	public void setBankAccountType(String bankAccountType) {
		this.bankAccountType = bankAccountType;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public void setBankAccountName(String bankAccountName) {
		this.bankAccountName = bankAccountName;
	}

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public String getBankaddrNo() {
		return bankaddrNo;
	}

	public void setBankaddrNo(String bankaddrNo) {
		this.bankaddrNo = bankaddrNo;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getIsPaymentFunction() {
		return isPaymentFunction;
	}

	public void setIsPaymentFunction(String isPaymentFunction) {
		this.isPaymentFunction = isPaymentFunction;
	}

	public String getPaymentAmount() {
		return paymentAmount;
	}

	public String getLoginType() {
		return loginType;
	}

	public void setLoginType(String loginType) {
		this.loginType = loginType;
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

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * loginId is declared after its accessors and is separate from userCode, mainUserCode and
	 * userMobile.
	 */
	private String loginId;

	public ResultInfo getResult() {
		return result;
	}

	public void setResult(ResultInfo result) {
		this.result = result;
	}

	public ContentInfo getContent() {
		return content;
	}

	public void setContent(ContentInfo content) {
		this.content = content;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getAccountId() {
		return accountId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPayeeUserCode() {
		return payeeUserCode;
	}

	public void setPayeeUserCode(String payeeUserCode) {
		this.payeeUserCode = payeeUserCode;
	}

	public String getPayeeCustName() {
		return payeeCustName;
	}

	public void setPayeeCustName(String payeeCustName) {
		this.payeeCustName = payeeCustName;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getPaymentPWD() {
		return paymentPWD;
	}

	public void setPaymentPWD(String paymentPWD) {
		this.paymentPWD = paymentPWD;
	}

	public String getAccountId1() {
		return accountId1;
	}

	public void setAccountId1(String accountId1) {
		this.accountId1 = accountId1;
	}

	public String getAccountId2() {
		return accountId2;
	}

	public void setAccountId2(String accountId2) {
		this.accountId2 = accountId2;
	}

	public String getBankAccountNo() {
		return bankAccountNo;
	}

	public void setBankAccountNo(String bankAccountNo) {
		this.bankAccountNo = bankAccountNo;
	}

	private String bankAccountNo;

	public String getTranType() {
		return tranType;
	}

	public void setTranType(String tranType) {
		this.tranType = tranType;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getCurrPage() {
		return currPage;
	}

	public void setCurrPage(String currPage) {
		this.currPage = currPage;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public String getTradeSn() {
		return tradeSn;
	}

	public void setTradeSn(String tradeSn) {
		this.tradeSn = tradeSn;
	}

	public String getDrawSn() {
		return drawSn;
	}

	public void setDrawSn(String drawSn) {
		this.drawSn = drawSn;
	}

	public String getRefundSn() {
		return refundSn;
	}

	public void setRefundSn(String refundSn) {
		this.refundSn = refundSn;
	}

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

	public List<BasicdataInfo> getBasicdata() {
		return basicdata;
	}

	public void setBasicdata(List<BasicdataInfo> basicdata) {
		this.basicdata = basicdata;
	}

	public String getFunCode() {
		return funCode;
	}

	public void setFunCode(String funCode) {
		this.funCode = funCode;
	}

	public List<ContentListInfo> getContentList() {
		return contentList;
	}

	public void setContentList(List<ContentListInfo> contentList) {
		this.contentList = contentList;
	}

	public String getBusiCode() {
		return busiCode;
	}

	public void setBusiCode(String busiCode) {
		this.busiCode = busiCode;
	}

	public String getTransferType() {
		return transferType;
	}

	public void setTransferType(String transferType) {
		this.transferType = transferType;
	}

	/**
	 * transferType is separate from tranType; the two names differ but neither setter touches the
	 * other field.
	 */
	private String transferType;

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag1() {
		return flag1;
	}

	public void setFlag1(String flag1) {
		this.flag1 = flag1;
	}

	public String getFlag2() {
		return flag2;
	}

	public void setFlag2(String flag2) {
		this.flag2 = flag2;
	}

	public String getSrcBatchid() {
		return srcBatchid;
	}

	public void setSrcBatchid(String srcBatchid) {
		this.srcBatchid = srcBatchid;
	}

	public String getCalcDate() {
		return calcDate;
	}

	public void setCalcDate(String calcDate) {
		this.calcDate = calcDate;
	}

	public String getIsMore() {
		return isMore;
	}

	public void setIsMore(String isMore) {
		this.isMore = isMore;
	}

	public String getOtherUserCode() {
		return otherUserCode;
	}

	public void setOtherUserCode(String otherUserCode) {
		this.otherUserCode = otherUserCode;
	}

	/**
	 * otherUserCode adds to the user code fields userCode, payeeUserCode, payerUserCode,
	 * mainUserCode and srcUserCode; all six are independent.
	 */
	private String otherUserCode;

	public String getPayerUserCode() {
		return payerUserCode;
	}

	public void setPayerUserCode(String payerUserCode) {
		this.payerUserCode = payerUserCode;
	}

	public String getPayerCustName() {
		return payerCustName;
	}

	public void setPayerCustName(String payerCustName) {
		this.payerCustName = payerCustName;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getSystemCode() {
		return systemCode;
	}

	public void setSystemCode(String systemCode) {
		this.systemCode = systemCode;
	}

	public String getPhoneOs() {
		return phoneOs;
	}

	public void setPhoneOs(String phoneOs) {
		this.phoneOs = phoneOs;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	public String getOpenBankName() {
		return openBankName;
	}

	public void setOpenBankName(String openBankName) {
		this.openBankName = openBankName;
	}

	public String getCertifyNo() {
		return certifyNo;
	}

	public void setCertifyNo(String certifyNo) {
		this.certifyNo = certifyNo;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getBankAddrNo() {
		return bankAddrNo;
	}

	public void setBankAddrNo(String bankAddrNo) {
		this.bankAddrNo = bankAddrNo;
	}

	public String getCertifyType() {
		return certifyType;
	}

	public void setCertifyType(String certifyType) {
		this.certifyType = certifyType;
	}

	public String getMyPaymentPWD() {
		return myPaymentPWD;
	}

	public void setMyPaymentPWD(String myPaymentPWD) {
		this.myPaymentPWD = myPaymentPWD;
	}

	/**
	 * myPaymentPWD and the three main fields below are separate from paymentPWD, loginPWD and
	 * userCode; setting the main values leaves those untouched.
	 */
	private String myPaymentPWD;
	private String mainUserCode;
	private String mainLoginPWD;
	private String mainPayPWD;
	/**
	 * @Fields serialVersionUID :
	 *         序列
	 */
	private static final long serialVersionUID = 1L;

	public String getMainUserCode() {
		return mainUserCode;
	}

	public void setMainUserCode(String mainUserCode) {
		this.mainUserCode = mainUserCode;
	}

	public String getMainLoginPWD() {
		return mainLoginPWD;
	}

	public void setMainLoginPWD(String mainLoginPWD) {
		this.mainLoginPWD = mainLoginPWD;
	}

	public String getMainPayPWD() {
		return mainPayPWD;
	}

	public void setMainPayPWD(String mainPayPWD) {
		this.mainPayPWD = mainPayPWD;
	}

	/**
	 * id, feedBack and contact are plain Strings declared near the end; like every other field
	 * they start null.
	 */
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	private String feedBack;

	public String getFeedBack() {
		return feedBack;
	}

	public void setFeedBack(String feedBack) {
		this.feedBack = feedBack;
	}

	private String contact;

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getSrcUserCode() {
		return srcUserCode;
	}

	public void setSrcUserCode(String srcUserCode) {
		this.srcUserCode = srcUserCode;
	}

	private String srcUserCode;

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

}
