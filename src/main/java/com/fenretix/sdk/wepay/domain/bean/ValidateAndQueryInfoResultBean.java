/*
 * Carries the answer to a token lookup: the order and verification details needed before a
 * payment, top-up or withdrawal. The wallet, auth items and password flag are handed up to
 * BaseAuthResultBean. The rest (order details per channel, safety settings and cashier info) are
 * held here as final fields. Besides plain getters, two fee methods read through to the
 * withholding order, and one method turns the raw amount into another form with AmountX.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.domain.extentions.AmountX;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;

import java.util.List;

/**
 * 根据Token查询支付/充值/提现验证及商户下单详情信息
 */
public final class ValidateAndQueryInfoResultBean extends
	BaseAuthResultBean<ValidateAndQueryInfoResultBean> {
	private final String remark, tokenStatus;
	private final EvokeCode businessType;
	private final String requestId, amount, walletId;
	/**
	 * Web and app orders share the OnlinePayOrderBean type but are stored separately, and nothing
	 * here checks that either one is present.
	 */
	private final OnlinePayOrderBean onlinePayOrder, appPayOrder;
	private final WithholdingOrderBean withholdingOrder;
	private final WalletSafetyBean walletSafety;
	private final CashierInfoBean cashierInfo;

	/**
	 * @param base           信息对象
	 * @param wallet         钱包信息
	 * @param authItems      鉴权项
	 * @param hasPassword    是否需要输入密码
	 * @param remark         备注
	 * @param tokenStatus    token状态
	 * @param businessType   业务类型
	 * @param requestId      商户请求号
	 * @param amount         订单金额
	 * @param walletId       钱包编号
	 * @param onlinePayOrder 网页支付商户下单详情
	 * @param appPayOrder    APP支付商户下单详情
	 * @param withholdingOrder 代扣商户成功下单后返回的详情
	 * @param walletSafety   钱包安全设置
	 * @param cashierInfo    收银台对象
	 */
	public ValidateAndQueryInfoResultBean(ResultBean<ValidateAndQueryInfoResultBean> base,
	                                      WalletResultBean wallet, List<String> authItems,
	                                      boolean hasPassword, String remark, String tokenStatus,
	                                      EvokeCode businessType, String requestId, String amount,
	                                      String walletId, OnlinePayOrderBean onlinePayOrder,
	                                      OnlinePayOrderBean appPayOrder,
	                                      WithholdingOrderBean withholdingOrder,
	                                      WalletSafetyBean walletSafety, CashierInfoBean cashierInfo) {
		// Wallet, auth items and the password flag are kept by BaseAuthResultBean, which is why
		// this class has no getters for them.
		super(base, wallet, authItems, hasPassword);
		this.remark = remark;
		this.tokenStatus = tokenStatus;
		this.businessType = businessType;
		this.requestId = requestId;
		this.amount = amount;
		this.walletId = walletId;
		this.onlinePayOrder = onlinePayOrder;
		this.appPayOrder = appPayOrder;
		this.withholdingOrder = withholdingOrder;
		this.walletSafety = walletSafety;
		this.cashierInfo = cashierInfo;
	}

	public String getAmount() {
		return amount;
	}
	public OnlinePayOrderBean getAppPayOrder() {
		return appPayOrder;
	}
	public EvokeCode getBusinessType() {
		return businessType;
	}
	public CashierInfoBean getCashierInfo() {
		return cashierInfo;
	}
	public OnlinePayOrderBean getOnlinePayOrder() {
		return onlinePayOrder;
	}
	public String getRemark() {
		return remark;
	}
	public String getRequestId() {
		return requestId;
	}
	public String getTokenStatus() {
		return tokenStatus;
	}
	public String getWalletId() {
		return walletId;
	}
	public WalletSafetyBean getWalletSafety() {
		return walletSafety;
	}

	/**
	 * Gives the amount after AmountX.toAmount, whereas getAmount returns the stored string
	 * untouched.
	 */
	public String toAmountValue() {
		return AmountX.toAmount(amount);
	}
	public WithholdingOrderBean getWithholdingOrder() {
		return withholdingOrder;
	}

	//收银台手续费用
	public double toFeeAmount() {
		return withholdingOrder.toFeeAmount();
	}
	//收银台手续费
	public String toFeeAmountValue() {
		return withholdingOrder.toFeeAmountValue();
	}
}
