/*
 * Holds the result of validating a token for online payment, top-up or withdrawal as a flat,
 * immutable record. Unlike ValidateAndQueryInfoResultBean, it extends ResultBean directly and
 * keeps the password flag and auth items itself, along with the business return address and the
 * third-party user number. Fields are set once in the constructor and exposed by getters.
 */
package com.fenretix.sdk.wepay.domain.bean;

import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;

import java.util.List;

/**
 * 根据Token查询在线支付/充值/提现验证及商户下单详情信息
 */
public final class ValidateTokenResultBean extends ResultBean<ValidateTokenResultBean> {
	private final String remark, tokenStatus;
	private final EvokeCode businessType;
	private final String requestId, amount, walletId, businessUrl, openId;
	private final boolean hasPassword;
	/**
	 * Stored as the reference received, and getAuthItems hands out that same list, so changes made
	 * through it are seen by every holder of this bean.
	 */
	private final List<String> authItems;

	/**
	 * @param base         信息对象
	 * @param remark       备注
	 * @param tokenStatus  Token系统状态-未使用 使用中 已使用
	 * @param businessType 业务类型
	 * @param requestId    商户请求号
	 * @param amount       订单金额
	 * @param walletId     钱包编号
	 * @param businessUrl  商户返回业务系统地址
	 * @param openId       第三方用户号
	 * @param hasPassword  是否需要输入钱包密码
	 * @param authItems    鉴权项
	 */
	public ValidateTokenResultBean(ResultBean<ValidateTokenResultBean> base, String remark,
	                               String tokenStatus, EvokeCode businessType, String requestId,
	                               String amount, String walletId, String businessUrl,
	                               String openId, boolean hasPassword, List<String> authItems) {
		// Only base goes to the superclass. Every other argument is stored without checks, nulls
		// included.
		super(base);
		this.remark = remark;
		this.tokenStatus = tokenStatus;
		this.businessType = businessType;
		this.requestId = requestId;
		this.amount = amount;
		this.walletId = walletId;
		this.businessUrl = businessUrl;
		this.openId = openId;
		this.hasPassword = hasPassword;
		this.authItems = authItems;
	}

	public String getAmount() {
		return amount;
	}
	public List<String> getAuthItems() {
		return authItems;
	}
	public EvokeCode getBusinessType() {
		return businessType;
	}
	public String getBusinessUrl() {
		return businessUrl;
	}
	public String getOpenId() {
		return openId;
	}
	public String getRemark() {
		return remark;
	}
	public String getRequestId() {
		return requestId;
	}
	public boolean isHasPassword() {
		return hasPassword;
	}
	public String getTokenStatus() {
		return tokenStatus;
	}
	public String getWalletId() {
		return walletId;
	}
}
