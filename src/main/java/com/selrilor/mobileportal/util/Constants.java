/*
 * Supplies a mobile payment client with shared fixed values: request paths, operation codes
 * grouped by letter prefix, SMS purpose codes, screen titles, and code tables stored as strings
 * shaped like {'body':{'basicdata':[...]}}, whose entries pair a 'code' with a display 'name'.
 * Every member is static and no field is built from another, so callers read each value directly
 * by name. Two methods close the class. getTransStatus builds the list of status labels, and
 * getTransStatusSubmit turns one of those labels back into the code sent with a request, so both
 * depend on the same label strings.
 */
package com.selrilor.mobileportal.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members. The ten fields declared final come first and are compile-time
 * constants, so javac copies their values into each class that reads them, and a change here
 * reaches that class only after it is recompiled.
 */
public class Constants {

	/**
	 * Paths in this group start with a slash and carry no scheme or host, so whoever sends a
	 * request must prefix them with a server address; nothing in this class joins or checks them.
	 */
	public static final String HISTORY_TRADE_URL = "/increment/termDirectPage.do";
	// 终端直接充值
	public static final String PHONE_CHARGE_URL = "/increment/termDirectMakeOrder.do";

	/**
	 * Both merchant paths share the /mer/ prefix with the six paths below. None of the eight is
	 * built from a common base, so if that prefix moves on the server, every one of these strings
	 * must be edited on its own.
	 */
	public static final String MER_BUY_URL = "/mer/order.do";
	/**
	 * Like MER_BUY_URL it is stored as a whole path ending in .do rather than as a suffix, and
	 * being final it is inlined into each reading class as described for the class.
	 */
	public static final String MER_UNDO_URL = "/mer/merRegRepeal.do";

	public static final String MER_ORDER_GOODS_LIST = "/mer/orderGoodsList.do";// 兑换商品列表
	public static final String MER_GOODS_LIST = "/mer/goodsList.do";// 商品列表
	public static final String MER_ORDER_LIST = "/mer/orderList.do";// 我的订单
	public static final String MER_ORDER_RESULT = "/mer/posOrderResult.do";// 我的订单详情（兑换结果+兑换码）
	/**
	 * The cancel and confirm routes are full literals sent as written, so they must match the
	 * server route character for character; no helper assembles them from parts.
	 */
	public static final String MER_CANCE_POS_GOOD = "/mer/cancePosGoodOrder.do";// 取消订单
	public static final String MER_CONFIRM_POS_GOOD = "/mer/confirmPosGoodOrder.do";// 确认使用

	/**
	 * Unlike the paths above, this field and every one after it lacks final. Each is read from the
	 * field at run time, so an assignment anywhere in the process changes the value seen by every
	 * later reader.
	 */
	public static String Platform = "android";
	/**
	 * 获取取码
	 */
	public static String ORDER_GET_FLAG = "1";
	/**
	 * 下单付款
	 */
	public static String ORDER_PAY_FLAG = "2";

	// 币种
	public static String AMOUNT_TYPE = "{'body':{'basicdata':[{'code':'CNY','name':'人民币'},{'code':'HKD','name':'港币'}]}}";

	// 账户类别 bankType
	public static String BANK_TYPE = "{'body':{'basicdata':[{'code':'11','name':'对私借记卡'},{'code':'12','name':'对私贷记卡'},{'code':'13','name':'对私存折'},{'code':'21','name':'对公借记卡'},{'code':'22','name':'对公贷记卡'},{'code':'23','name':'对公存折'},{'code':'31','name':'预付费卡'},{'code':'32','name':'预付费卡'},{'code':'00','name':'平台内帐户'}]}}";
	// 账户类别 bankType
	public static String BANK_TYPE_PERSON = "{'body':{'basicdata':[{'code':'11','name':'对私借记卡'}]}}";
	// 账户类别 bankType
	public static String BANK_TYPE_MERCHANT = "{'body':{'basicdata':[{'code':'21','name':'对公借记卡'}]}}";

	// 银行类型 subBankName

	public static String Bank_Info_json = "{'body':{'basicdata':[{'code':'1021000' ,'name':'工商银行'},{'code':'1031000','name':'农业银行'},{'code':'1041000','name':'中国银行'},{'code':'1051000','name':'建设银行'},{'code':'2011000','name':'国家开发银行'},{'code':'2021000','name':'中国进出口银行'},{'code':'2031000','name':'中国农业发展银行'},{'code':'3012900','name':'交通银行'},{'code':'3021000','name':'中信银行'},{'code':'3031000','name':'光大银行'},{'code':'3041000','name':'华夏银行'},{'code':'3051000','name':'民生银行'},{'code':'3065810','name':'广东发展银行'},{'code':'3071000','name':'平安银行'},{'code':'3075840','name':'深圳发展银行'},{'code':'3085840','name':'招商银行'},{'code':'3093910','name':'兴业银行'},{'code':'3102900','name':'浦发银行'},{'code':'3130000','name':'其他商业银行'},{'code':'3131000','name':'北京银行'},{'code':'3131100','name':'天津银行'},{'code':'3131920','name':'包商银行'},{'code':'3132220','name':'大连银行'},{'code':'3132900','name':'上海银行'},{'code':'3133000','name':'江苏银行'},{'code':'3133010','name':'南京银行'},{'code':'3133310','name':'杭州银行'},{'code':'3133320','name':'宁波银行'},{'code':'3134732','name':'日照银行'},{'code':'3135810','name':'广州银行'},{'code':'3135850','name':'珠海华润银行'},{'code':'3135860','name':'广东华兴银行'},{'code':'3135910','name':'广东南粤银行'},{'code':'3136020','name':'东莞银行'},{'code':'3154560','name':'恒丰银行'},{'code':'3163310','name':'浙商银行'},{'code':'3181100','name':'渤海银行'},{'code':'3193610','name':'徽商银行'},{'code':'3216670','name':'重庆三峡银行'},{'code':'3222900','name':'上海农村商业银行'},{'code':'4020000','name':'其他农商行或者农信社'},{'code':'4025840','name':'深圳农村商业银行'},{'code':'4031000','name':'邮政银行'},{'code':'5021000','name':'东亚银行'}]}}";

	// 交易类型 orderType
	public static String ORDER_TRADE_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'311' ,'name':'即时到账','press':'0'},{'code':'312' ,'name':'担保交易','press':'0'}]}}";

	// 充值类型 tradeType
	public static String CHARGE_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'301' ,'name':'网银充值','press':'0'},{'code':'302' ,'name':'协议充值','press':'0'},{'code':'303' ,'name':'现金充值','press':'0'},{'code':'304' ,'name':'汇款充值','press':'0'}]}}";

	// 提现类型transCode
	public static String DEFUND_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'322' ,'name':'普通提现','press':'0'}]}}";

	// 转账类型tradeType
	public static String TRANSFER_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'404' ,'name':'我要付款','press':'0'},{'code':'405' ,'name':'我要收款','press':'0'},{'code':'406' ,'name':'自己账户互转','press':'0'}]}}";
	/**
	 * Lists the same three transfer labels as TRANSFER_JSON, but with codes '1', '2' and '3' in
	 * place of '404', '405' and '406', so the two tables are not interchangeable; use the one
	 * whose codes the receiving field expects. As in every table here that carries 'press', only
	 * the first entry has it set to '1'. These tables quote with single quotes, which strict JSON
	 * does not allow, so any parser reading them must accept that form.
	 */
	public static String TRANSFER_TYPE_JSON = "{'body':{'basicdata':[{'':'' ,'name':'全部','press':'1'},{'code':'1' ,'name':'我要付款','press':'0'},{'code':'2' ,'name':'我要收款','press':'0'},{'code':'3' ,'name':'自己账户互转','press':'0'}]}}";
	// 退款 类型transCode
	public static String REFUND_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'323' ,'name':'订单支付实时退款','press':'0'},{'code':'324' ,'name':'订单普通退款','press':'0'},{'code':'325' ,'name':'担保支付退款','press':'0'},{'code':'326' ,'name':'自动关闭退款','press':'0'}]}}";

	// 支付类型(代收付）tradeType
	public static String DSF_JSON = "{'body':{'basicdata':[{'code':'' ,'name':'全部','press':'1'},{'code':'1' ,'name':'代收','press':'0'},{'code':'2' ,'name':'代付','press':'0'}]}}";
	// 支付类型(代收付）merType -1代付
	public static String DSF_MERCHANT_TYPE1_JSON = "{'body':{'basicdata':[{'code':'2' ,'name':'代付','press':'1'},{'code':'1' ,'name':'代收','press':'0'}]}}";
	// 支付类型(代收付）msgType -B 批量
	public static String DSF_MERCHANT_TYPE2_JSON = "{'body':{'basicdata':[{'code':'B' ,'name':'批量','press':'1'},{'code':'S' ,'name':'单笔','press':'0'}]}}";

	// 查询时间
	public static String QUERY_TIME_JSON = "{'body':{'basicdata':[{'code':'01' ,'name':'最近一周','press':'1'},{'code':'02' ,'name':'最近一个月','press':'0'},{'code':'03' ,'name':'最近三个月','press':'0'}]}}";

	// 报表类型
	public static String REPORT_JSON = "{'body':{'basicdata':[{'code':'0065' ,'name':'日对账单','press':'1'},{'code':'1021000' ,'name':'月报表','press':'0'},{'code':'1021000' ,'name':'年报表','press':'0'}]}}";

	// 报表结果
	public static String REPORT_RESLUT_JSON = "{'body':{'basicdata':[{'code':'0' ,'name':'成功','press':'1'},{'code':'9' ,'name':'失败','press':'0'}]}}";

	// 银行账户类型
	public static String ACCOUNT_TYPE = "{'body':{'basicdata':[{'code':'01','name':'一般消费类账户'},{'code':'02','name':'理财类账户'}]}}";

	// 客户类型
	public static String CUS_TYPE = "{'body':{'basicdata':[{'code':'B','name':'企业'},{'code':'C','name':'个人'}]}}";

	// 客户等级
	public static String CUS_LEVEL = "{'body':{'basicdata':[{'code':'1' ,'name':'一星级客户','press':'1'},{'code':'2' ,'name':'二星级客户','press':'0'},{'code':'3' ,'name':'三星级客户','press':'0'},{'code':'4' ,'name':'四星级客户','press':'0'},{'code':'5' ,'name':'五星级客户','press':'0'}]}}";

	// （代收付）代收付类型
	public static String DSF_TYPE = "{'body':{'basicdata':[{'code':'101','name':'单笔代收加急'},{'code':'111','name':'单笔代收普通'},{'code':'102','name':'单笔代付加急'},{'code':'112','name':'单笔代付普通'},{'code':'201','name':'批量代收普通'},{'code':'202','name':'批量代付普通'},{'code':'211','name':'批量代收加急'},{'code':'212','name':'批量代付加急'}]}}";

	// 实名标志
	public static String RE_NAME = "{'body':{'basicdata':[{'code':'0','name':'未实名'},{'code':'1','name':'初级认证'},{'code':'2','name':'高级认证'}]}}";

	// 账户状态
	public static String ACC_TYPE = "{'body':{'basicdata':[{'code':'00','name':'生效'},{'code':'01','name':'冻结'},{'code':'02','name':'注销登记'},{'code':'03','name':'注销'},{'code':'04','name':'md5 校验失败'},{'code':'05','name':'已发起恢复'}]}}";

	// （代收付）交易状态 - 代收付协议充值退款状态
	public static String DSF_STATUS = "{'body':{'basicdata':[{'code':'00','name':'支付成功'},{'code':'01','name':'处理中'},{'code':'10','name':'处理中'},{'code':'11','name':'处理中'},{'code':'30','name':'处理中'},{'code':'33','name':'处理中'},{'code':'34','name':'处理中'},{'code':'36','name':'处理中'},{'code':'38','name':'处理中'},{'code':'40','name':'处理中'},{'code':'51','name':'处理中'},{'code':'52','name':'处理中'},{'code':'91','name':'支付失败'},{'code':'95','name':'支付失败'},{'code':'96','name':'支付失败'},{'code':'97','name':'支付失败'},{'code':'98','name':'支付失败'},{'code':'99','name':'支付失败'}]}}";

	// 充值类型tradeType
	public static String CHARGE_TYPE = "{'body':{'basicdata':[{'code':'301','name':'网银充值'},{'code':'302','name':'协议充值'},{'code':'303','name':'现金充值'},{'code':'304','name':'汇款充值'}]}}";

	// 充值状态bizStatus
	public static String CHARGE_STATUS = "{'body':{'basicdata':[{'code':'10','name':'待充值'},{'code':'11','name':'支付中'},{'code':'51','name':'支付网关超时'},{'code':'52','name':'渠道超时'},{'code':'53','name':'入账超时'},{'code':'70','name':'充值退回处理中'},{'code':'00','name':'充值成功'},{'code':'81','name':'充值退回成功'},{'code':'99','name':'充值失败'}]}}";

	// 订单交易类型status
	public static String ORDER_TYPE = "{'body':{'basicdata':[{'code':'311','name':'即时到账'},{'code':'312','name':'担保交易'}]}}";

	// 订单记录bizStatus
	public static String ORDER_STATUS = "{'body':{'basicdata':[{'code':'00','name':'交易成功'},{'code':'10','name':'待支付'},{'code':'11','name':'未支付'},{'code':'12','name':'部分已支付'},{'code':'13','name':'全部已支付'},{'code':'14','name':'等待确认收货'},{'code':'70','name':'自动关闭处理中'},{'code':'80','name':'部分退款'},{'code':'81','name':'全部退款'},{'code':'97','name':'客户主动关闭'},{'code':'99','name':'到时关闭'}]}}";
	// payStatus补充订单交易记录状态
	public static String ORDER_DETAIL_STATUS = "{'body':{'basicdata':[{'code':'00','name':'支付成功'},{'code':'10','name':'待支付'},{'code':'11','name':'未支付'},{'code':'12','name':'部分已支付'},{'code':'13','name':'全部已支付'},{'code':'14','name':'等待确认收货'},{'code':'50','name':'账务处理超时'},{'code':'51','name':'支付网关超时'},{'code':'52','name':'渠道超时'},{'code':'53','name':'入账超时'},{'code':'70','name':'自动关闭处理中'},{'code':'80','name':'部分退款'},{'code':'81','name':'全部退款'},{'code':'96','name':'超金额支付'},{'code':'97','name':'客户主动关闭'},{'code':'98','name':'系统主动关闭'},{'code':'99','name':'支付失败'}]}}";

	// 提现类型transCode
	public static String DEFUND_TYPE = "{'body':{'basicdata':[{'code':'321','name':'实时提现'},{'code':'322','name':'普通提现'},{'code':'327','name':'自动清算'}]}}";

	// 提现状态bizStatus
	public static String DEFUND_STATUS = "{'body':{'basicdata':[{'code':'00','name':'提现成功'},{'code':'10','name':'处理中'},{'code':'11','name':'处理中'},{'code':'38','name':'处理中'},{'code':'40','name':'处理中'},{'code':'60','name':'处理中'},{'code':'61','name':'处理中'},{'code':'95','name':'处理中'},{'code':'97','name':'处理中'},{'code':'98','name':'提现失败'},{'code':'99','name':'提现失败'}]}}";

	// 退款类型tradeMerType
	public static String REFUND_TYPE = "{'body':{'basicdata':[{'code':'323','name':'订单支付实时退款'},{'code':'324','name':'订单普通退款'},{'code':'325','name':'担保支付退款'},{'code':'326','name':'自动关闭退款'}]}}";

	// 退款状态status
	public static String REFUND_STATUS = "{'body':{'basicdata':[{'code':'00','name':'退款成功'},{'code':'10','name':'退款申请'},{'code':'11','name':'退款处理中'},{'code':'96','name':'退款关闭（买家）'},{'code':'97','name':'退款拒绝（商城）'},{'code':'98','name':'退款拒绝（卖家）'},{'code':'99','name':'退款失败'}]}}";

	// 转账类型tradeType
	public static String TRANSFER_TYPE = "{'body':{'basicdata':[{'code':'404','name':'我要付款'},{'code':'405','name':'我要收款'},{'code':'406','name':'与自己的不同账户互转'}]}}";

	// 转账状态bizStatus
	public static String TRANSFER_STATUS = "{'body':{'basicdata':[{'code':'00','name':'交易成功'},{'code':'10','name':'等待付款'},{'code':'11','name':'交易处理中'},{'code':'50','name':'交易超时'},{'code':'97','name':'交易关闭'},{'code':'98','name':'交易拒绝'},{'code':'99','name':'交易失败'}]}}";

	// 支付方式userType
	public static String PAY_TYPE = "{'body':{'basicdata':[{'code':'11','name':'单笔代收'},{'code':'12','name':'单笔代付'},{'code':'14','name':'代付退票'},{'code':'15','name':'代收冲正'},{'code':'21','name':'批量代收'},{'code':'22','name':'批量代付'},{'code':'31','name':'即时到帐订单支付'},{'code':'32','name':'担保交易订单支付'},{'code':'16','name':'订单支付退款'}]}}";

	// type（代收付）支付类型
	public static String DSF_TYPES = "{'body':{'basicdata':[{'code':'101','name':'单笔代收加急'},{'code':'111','name':'单笔代收普通'},{'code':'102','name':'单笔代付加急'},{'code':'112','name':'单笔代付普通'},{'code':'201','name':'批量代收普通'},{'code':'202','name':'批量代付普通'},{'code':'211','name':'批量代收加急'},{'code':'301','name':'网银充值'},{'code':'302','name':'协议充值'},{'code':'303','name':'现金充值'},{'code':'304','name':'汇款充值'},{'code':'311','name':'即时到账'},{'code':'312','name':'担保交易'},{'code':'321','name':'实时提现'},{'code':'322','name':'普通提现'},{'code':'327','name':'自动清算'},{'code':'323','name':'订单支付实时退款'},{'code':'324','name':'订单普通退款'},{'code':'325','name':'担保支付退款'},{'code':'326','name':'自动关闭退款'},{'code':'404','name':'我要付款'},{'code':'405','name':'我要收款'},{'code':'406','name':'账户互转'},{'code':'212','name':'批量代付加急'}]}}";

	// payMethod
	public static String PAY_METHOD = "{'body':{'basicdata':[{'code':'00','name':'平台账户'},{'code':'01','name':'网银'},{'code':'03','name':'汇款充值'},{'code':'04','name':'现金充值'},{'code':'10','name':'平台账户'},{'code':'11','name':'手机网银'},{'code':'12','name':'手机快捷'},{'code':'15','name':'手机盒子'},{'code':'02','name':'快捷'}]}}";

	// 业务种类
	public static String SERVICE_CODE = "{'body':{'basicdata':[{'code':'','name':'全部','press':'1'},{'code':'01000004','name':'直接消费','press':'0'},{'code':'01000010','name':'网上购物','press':'0'}]}}";
	// 业务种类
	public static String SERVICE_CODE2 = "{'body':{'basicdata':[{'code':'01010001','name':'posp清算付款'},{'code':'0060002','name':'社保费'},{'code':'1010004','name':'信息服务费'},{'code':'00120001','name':'GPS导航服务'},{'code':'00130001','name':'代付贷款佣金'},{'code':'00140001','name':'还贷托收'},{'code':'00140002','name':'手机流量费托收'},{'code':'01010002','name':'pos清算'},{'code':'01000002','name':'非实时提现'},{'code':'01000003','name':'实时提现'},{'code':'00050000','name':'通讯费'},{'code':'00500000','name':'机票'},{'code':'00500001','name':'电影票'},{'code':'00500002','name':'彩票'},{'code':'00510000','name':'薪金报酬'},{'code':'00510001','name':'工资'},{'code':'00510002','name':'奖金'},{'code':'00510003','name':'养老金'},{'code':'01000001','name':'账户验证'},{'code':'01010003','name':'网银清算'},{'code':'01000004','name':'直接消费'},{'code':'01000010','name':'网上购物'},{'code':'01000009','name':'资金清算'},{'code':'0060002','name':'社保费'}]}}";

	// 账务查询码表 业务类型
	public static String ZHANGWUQUERY_CODE = "{'body':{'basicdata':[{'code':'','name':'全部'},{'code':'001','name':'订单月累计手续费'},{'code':'002','name':'代收付月累计手续费'},{'code':'101','name':'单笔代收加急'},{'code':'102','name':'单笔代付加急'},{'code':'111','name':'单笔代收普通'},{'code':'112','name':'单笔代付普通'},{'code':'201','name':'批量代收普通'},{'code':'202','name':'批量代付普通'},{'code':'211','name':'批量代收加急'},{'code':'212','name':'批量代付加急'},{'code':'301','name':'网银充值'},{'code':'302','name':'快捷充值'},{'code':'303','name':'现金充值'},{'code':'304','name':'汇款充值'},{'code':'311','name':'即时到账'},{'code':'312','name':'担保交易'},{'code':'320','name':'充值退回'},{'code':'321','name':'实时提现'},{'code':'322','name':'普通提现'},{'code':'323','name':'订单即时退款'},{'code':'324','name':'订单普通退款'},{'code':'325','name':'担保交易退款'},{'code':'326','name':'自动关闭退款'},{'code':'327','name':'自动清算'},{'code':'400','name':'内部调账'},{'code':'401','name':'手续费'},{'code':'402','name':'结息'},{'code':'403','name':'利息税'},{'code':'404','name':'平台内转帐'},{'code':'405','name':'我要收款'},{'code':'406','name':'自己账户互转'},{'code':'490','name':'调账退款'},{'code':'491','name':'调账退票'},{'code':'492','name':'调账补付'},{'code':'501','name':'页面账户验证'},{'code':'502','name':'快捷支付账户验证'},{'code':'503','name':'报文账户验证'},{'code':'504','name':'打款账户验证'}]}}";

	// 用户等级
	public static String USER_GRADE = "{'body':{'basicdata':[{'code':'1','name':'一星级客户'},{'code':'2','name':'二星级客户'},{'code':'3','name':'三星级客户'},{'code':'4','name':'四星级客户'},{'code':'5','name':'五星级客户'}]}}";
	// 修改密码 -- 校验密码安全等级
	public static String PWD_SAFE = "{'body':{'basicdata':[{'code':'1','name':'强'},{'code':'2','name':'中'},{'code':'3','name':'弱'}]}}";

	/**
	 * Another request path, this one under /mobilegate/ rather than /increment/ or /mer/. The
	 * fields after it are display titles, then operation codes grouped by the prefixes TQ, AM, CM,
	 * PM, AC and OM, each group numbered from 001, then SMS purpose codes running from '00' to
	 * '14'. All codes are zero-padded strings, so compare them as strings, not numbers: '05' and
	 * '5' differ. The value 'PM002' is held by two separate fields, and changing one leaves the
	 * other as it was.
	 */
	public static String AGREEMENTS_DO = "/mobilegate/mobileBackmsg.do";
	/**
	 * 年报表
	 */

	public static String SEARCH_YEAR_REPORT = "年报表";
	/**
	 * 月报表
	 */
	public static String SEARCH_MONTH_REPORT = "月报表";
	/**
	 * 日账单
	 */
	public static String SEARCH_DAY_REPORT = "日对账单";

	/**
	 * 订单记录
	 */
	public static String ORDER_RECORD = "订单交易";
	/**
	 * 充值记录
	 */
	public static String CHARGE_RECORD = "充值记录";
	/**
	 * 提现记录
	 */
	public static String DEFUND_RECORD = "提现记录";
	/**
	 * 转账记录
	 */
	public static String TRANSFER_RECORD = "转账记录";
	/**
	 * 退款记录
	 */
	public static String REFUND_RECORD = "退款记录";
	/**
	 * 代收付记录
	 */
	public static String DSF_RECORD = "代收付记录";
	/**
	 * 批量代付
	 */
	public static String DSF_MERCHANT_RECORD = "批量代付";
	/**
	 * 批量代收
	 */
	public static String DSF_MERCHANT_1B_RECORD = "批量代收";
	/**
	 * 单笔代付
	 */
	public static String DSF_MERCHANT_2S_RECORD = "单笔代付";
	/**
	 * 单笔代收
	 */
	public static String DSF_MERCHANT_1S_RECORD = "单笔代收";

	/**
	 * 日报表
	 */
	public static String REPORT_DAY = "交易日报表";
	/**
	 * 月报表
	 */
	public static String REPORT_MONTH = "交易月报表";
	/**
	 * 年报表
	 */
	public static String REPORT_YEAR = "交易年报表";
	/**
	 * 订单交易详情
	 */
	public static String ORDER_RECORD_DETAIL = "交易详情";
	/**
	 * 充值详情
	 */
	public static String CHARGE_RECORD_DETAIL = "充值详情";
	/**
	 * 提现详情
	 */
	public static String DEFUND_RECORD_DETAIL = "提现详情";
	/**
	 * 转账详情
	 */
	public static String TRANSFER_RECORD_DETAIL = "转账详情";
	/**
	 * 退款详情
	 */
	public static String REFUND_RECORD_DETAIL = "退款详情";
	/**
	 * 代收付详情
	 */
	public static String DSF_RECORD_DETAIL = "代收付详情";

	/**
	 * 订单交易查询
	 */
	public static String ORDER_RECORD_CODE = "TQ001";

	/**
	 * 订单交易详情查询
	 */
	public static String ORDER_RECORD_DETAIL_CODE = "TQ002";

	/**
	 * 充值查询
	 */
	public static String CHARGE_RECORD_CODE = "TQ003";

	/**
	 * 充值详情查询
	 */
	public static String CHARGE_RECORD_DETAIL_CODE = "TQ004";

	/**
	 * 提现查询
	 */
	public static String DEFUND_RECORD_CODE = "TQ005";

	/**
	 * 提现详情查询
	 */
	public static String DEFUND_RECORD_DETAIL_CODE = "TQ006";

	/**
	 * 转账查询
	 */
	public static String TRANSFER_RECORD_CODE = "TQ007";

	/**
	 * 转账详情查询
	 */
	public static String TRANSFER_RECORD_DETAIL_CODE = "TQ008";

	/**
	 * 退款查询
	 */
	public static String REFUND_RECORD_CODE = "TQ009";

	/**
	 * 退款详情查询
	 */
	public static String REFUND_RECORD_DETAIL_CODE = "TQ010";

	/**
	 * 代收付查询
	 */
	public static String DSF_RECORD_CODE = "TQ011";

	/**
	 * 代收付详情查询
	 */
	public static String DSF_RECORD_DETAIL_CODE = "TQ012";

	/**
	 * 交易日报表信息查询
	 */
	public static String TRADE_REPORT_FORMS_DAY_CODE = "TQ013";

	/**
	 * 交易月、年报表信息查询
	 */
	public static String TRADE_REPORT_FORMS_MONTH_YEAR_CODE = "TQ014";
	/**
	 * 批量查询
	 */
	public static String DSF_RECORD_MERCHANT_CODE = "TQ015";

	/**
	 * 批量查询订单
	 */
	public static String DSF_RECORD_MERCHANT_ORDER_CODE = "TQ016";

	/**
	 * 批量查询订单详情
	 */
	public static String DSF_RECORD_MERCHANT_ORDER_DETAIL_CODE = "TQ017";

	/**
	 * 查询用户账户信息
	 */
	public static String GET_ACCOUNT_CODE = "AM001";

	/**
	 * 账单查询
	 */
	public static String GET_ACCOUNT_LIST_CODE = "AM002";

	/**
	 * 查询用户支付设置
	 */
	public static String GET_ACCOUNT_SETTING_CODE = "AM003";

	/**
	 * 账户交易明细
	 */
	public static String GET_ACCOUNT_TRADE_CODE = "AM004";

	/**
	 * 账户支付设置更新
	 */
	public static String UPDATE_ACCOUNT_SETTING_CODE = "AM005";

	/**
	 * 我的银行卡
	 */
	public static String MY_BANK_CODE = "AM006";

	/**
	 * 增加银行卡信息
	 */
	public static String ADD_BANK_CODE = "AM007";

	/**
	 * 删除银行卡信息
	 */
	public static String DEL_BANK_CODE = "AM008";

	/**
	 * 账务查询
	 */
	public static String ZW_QUERY_CODE = "AM009";

	/**
	 * 业务明细查询
	 */
	public static String ZW_DETAILS_CODE = "AM010";

	/**
	 * 银行短码
	 */
	public static String PM002 = "PM002";


	/**
	 * 用户注册
	 */
	public static String USER_REGISTER_CODE = "CM001";

	/**
	 * 登录页面信息收集
	 */
	public static String USER_INFO_FI_CODE = "CM002";

	/**
	 * 用户登录
	 */
	public static String USER_LOGIN_CODE = "CM003";

	/**
	 * 更新密码
	 */
	public static String UPDATE_PWD_CODE = "CM004";

	/**
	 * 获取问题列表
	 */
	public static String GET_PROBLEM_LIST_CODE = "CM005";

	/**
	 * 验证修改密码问题
	 */
	public static String CHECK_PWD_PROBLEM_CODE = "CM006";

	/**
	 * 修改密码问题
	 */
	public static String UPDATE_PWD_PROBLEM_CODE = "CM007";

	/**
	 * 绑定手机
	 */
	public static String BIND_PHONE_CODE = "CM008";

	/**
	 * 解除绑定原手机
	 */
	public static String UNBIND_PHONE_CODE = "CM009";
	/**
	 * 修改密码之前校验原手机验证码
	 */
	public static String PAYMONEY_PREPARE_CODE = "CM010";
	/**
	 * 校验是否为原密码
	 */
	public static String PAYMONEY_ISOVER_CODE = "CM011";
	/**
	 * 支付密码（确认）
	 */
	public static String PAYMONEY_CONFIRM_CODE = "CM012";

	/**
	 * 关联账户验证
	 */
	public static String RELATIVE_AUTH_CODE = "CM013";

	/**
	 * 退出
	 */
	public static String LOGIN_OUT_CODE = "CM014";

	/**
	 * 验证短信验证码
	 */
	public static String SMS_AUTHCODE_CHECK = "CM015";

	/**
	 * 获取用户信息
	 */
	public static String USER_INFOS = "PM006";

	/**
	 * 获取用户绑定手机的验证码
	 */
	public static String PHONE_AUTHCODE_CODE = "PM001";

	/**
	 * 查卡bin,返回卡种和银行名称
	 */
	public static String ACCOUNT_ISHAVE_CODE = "PM002";
	/**
	 * 获取提现工本费
	 */
	public static String DEFUND_FEE_CODE = "PM003";

	/**
	 * 获取转账手续费
	 */
	public static String TRANSFER_FEE_CODE = "PM004";

	/**
	 * 获取银行支行名称
	 */
	public static String GET_BANK_BRANCH_NAME_CODE = "PM005";

	/**
	 * 账户充值
	 */
	public static String ACCOUNT_RECHARGE_CODE = "AC001";

	/**
	 * 网银支付
	 */
	public static String INTERNET_BANK_CODE = "AC002";
	/**
	 * 帐户余额支付
	 */
	public static String ACCOUNT_BALANCE_CODE = "AC003";

	/**
	 * 账户提现到银行卡
	 */
	public static String DEFUND_TO_CARD_CODE = "AC004";

	/**
	 * 账户到账户
	 */
	public static String ACCOUNT_TO_ACCOUNT_CODE = "AC005";

	/**
	 * 我要付款
	 */
	public static String ACCOUNT_PAY_CODE = "AC006";

	/**
	 * 我要收款
	 */
	public static String ACCOUNT_GET_CODE = "AC007";
	/**
	 * 担保交易确认收货
	 */
	public static String PAY_CONFIRM_CODE = "AC008";
	/**
	 * 担保交易拒绝收货
	 */
	public static String PAY_REJECT_CODE = "AC009";
	/**
	 * 交易关闭
	 */
	public static String TRADE_CLOSE_CODE = "AC010";
	/**
	 * 刷卡支付
	 */
	public static String DEVICE_SWIP_PAY_CODE = "AC011";
	/**
	 * 刷卡充值
	 */
	public static String DEVICE_SWIP_CHARGE_CODE = "AC012";
	/**
	 * 资讯列表
	 */
	public static String ZIXUN_LIST_CODE = "OM001";
	/**
	 * 资讯详情
	 */
	public static String ZIXUN_DETAIL_CODE = "OM002";
	/**
	 * 版本更新
	 */
	public static String UPDATE_VERSION_CODE = "OM003";
	/**
	 * 意见反馈
	 */
	public static String ADVICE_CODE = "OM004";

	/**
	 * 登录密码找回
	 */
	public static String MSG_LOGIN_FIND_PWD_AUTHCODE = "00";
	/**
	 * 支付密码找回
	 */
	public static String MSG_PAY_PWD_AUTHCODE = "01";
	/**
	 * 修改密码保护问题
	 */
	public static String MSG_UPDATE_PWD_QUESTION = "02";
	/**
	 * 绑定手机
	 */
	public static String MSG_PHONE_BIND = "03";
	/**
	 * 解绑手机
	 */
	public static String MSG_PHONE_UNBIND = "04";
	/**
	 * 手机登录
	 */
	public static String MSG_PHONE_LOGIN = "05";
	/**
	 * 提现信息确认
	 */
	public static String MSG_DEFUND_INFO = "06";
	
	/**
	 * 注册
	 */
	public static String MSG_PHONENUM_REGISTER = "07";
	/**
	 * 账户转账
	 */
	public static String MSG_TRANSFER_PAY="08";
	/**
	 * 申请提现
	 */
	public static String MSG_DEFUND="09";
	/**
	 * 运输账号短信验证
	 */
	public static String MSG_ORDER_PAY_YS_ACCOUNT="10";
	/**
	 * 修改登录密码-发送验证码
	 */
	public static String MSG_UPDATE_LOGIN_PWD="11";
	/**
	 * 修改支付密码-发送验证码
	 */
	public static String MSG_UPDATE_PAY_PWD="12";
	/**
	 * 转账到账户
	 */
	public static String MSG_TRANSFER_GETMONEY="13";
	/**
	 * 账户到账户短信认证
	 */
	public static String MSG_TRANSFER_ACCOUNT_TO_ACCOUNT="14";
	/**
	 * 获取全部的状态
	 */
	public static List<String> getTransStatus() {

		// Builds a new ArrayList on every call, so a caller may sort, add to or clear its list
		// without changing what the next caller receives.
		List<String> typeLis = new ArrayList<String>();
		// ArrayList keeps insertion order, so index 0 is always '所有', the label that
		// getTransStatusSubmit maps to the empty string.
		typeLis.add("所有");
		// Each label added here must equal, character for character, one tested in
		// getTransStatusSubmit. A label present only in this list would convert to the empty
		// string, the same result as '所有'.
		typeLis.add("成功");
		typeLis.add("处理中");
		typeLis.add("失败");
		// The three refund labels map to codes ending in '-tui'. This keeps them apart from the
		// plain 'S' and 'F' codes used for the first three statuses.
		typeLis.add("退款成功");
		typeLis.add("退款失败");
		typeLis.add("退款中");
		// The list has seven entries in total, and getTransStatusSubmit recognizes exactly these
		// seven labels and no others.
		return typeLis;
	}

	/**
	 * 将显示的状态名转换为提交用的状态码
	 */
	public static String getTransStatusSubmit(String typeStr) {

		// Starts at the empty string and keeps it when no branch matches. An unknown label, an
		// empty label or null therefore returns '' instead of failing; for example,
		// getTransStatusSubmit("abc") returns "".
		String mTypeStr = "";
		// Calling equals on the literal rather than on typeStr lets a null argument fail each test
		// quietly instead of throwing NullPointerException. The tests form one else-if chain, so
		// at most one assignment runs.
		if ("所有".equals(typeStr)) {
			// Assigns the value the variable already holds. As a result, '所有' and any unmatched
			// input give identical results, and a caller cannot tell them apart from the return
			// value alone.
			mTypeStr = "";
		} else if ("成功".equals(typeStr)) {
			// Labels map to short codes. For example, getTransStatusSubmit("成功") fails the first
			// test, matches this second one and returns "S".
			mTypeStr = "S";
		} else if ("处理中".equals(typeStr)) {
			// Unlike the single-letter codes around it, this status is sent as the full word
			// 'Progress'. String.equals is case-sensitive and exact, so the incoming label must
			// match '处理中' precisely to reach it.
			mTypeStr = "Progress";
		} else if ("失败".equals(typeStr)) {
			// '失败' gives 'F', pairing with 'S' above. The refund outcomes below reuse these
			// letters with a suffix added.
			mTypeStr = "F";
		} else if ("退款成功".equals(typeStr)) {
			// For a refund label, the code is an outcome letter plus '-tui'. Tracing '退款成功': it
			// fails the first four comparisons, matches the fifth and returns 'S-tui'.
			mTypeStr = "S-tui";
		} else if ("退款失败".equals(typeStr)) {
			// '退款失败' gives 'F-tui', following the same letter-plus-suffix pattern as the branch
			// above.
			mTypeStr = "F-tui";
		} else if ("退款中".equals(typeStr)) {
			// '退款中' is the last label tested, reached only after six failed comparisons. It
			// returns 'U-tui', the only code using the letter U.
			mTypeStr = "U-tui";
		}

		// Never returns null. Every path leaves mTypeStr holding one of seven distinct strings:
		// the empty string or one of the six codes assigned above.
		return mTypeStr;
	}

}
