/*
 * Holds a token validation result: the ResultEntity code, message and detail, plus token status,
 * business type, request id, amount, wallet id, business URL, open id, a password flag and
 * authorization items. toBean builds a ValidateTokenResultBean with each null string turned into
 * an empty string. A null item list becomes Collections.emptyList, which cannot be modified,
 * unlike the new ArrayList that ValidateAndQueryInfoResultEntity uses for the same case.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.ValidateTokenResultBean;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.utils.extentions.StringX;

import java.util.Collections;
import java.util.List;

public final class ValidateTokenResultEntity extends ResultEntity<ValidateTokenResultBean> {

	/**
	 * Nine of the twelve values are Strings given by position, so callers must keep this order;
	 * hasPassword is a primitive and cannot be null.
	 */
	public ValidateTokenResultEntity(
			String code, String message, String detail,
			String remark, String tokenStatus, String businessType,
			String requestId, String amount, String walletId,
			String businessUrl, String openId, boolean hasPassword,
			List<String> authItems) {
		super(code, message, detail);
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

	private final String remark;
	private final String tokenStatus;
	private final String businessType;
	private final String requestId;
	private final String amount;
	private final String walletId;
	private final String businessUrl;
	private final String openId;
	private final boolean hasPassword;
	private final List<String> authItems;

	public String getAmount() {
        return amount;
    }

	public List<String> getAuthItems() {
		return authItems;
	}

	public String getBusinessType() {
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

	public String getTokenStatus() {
		return tokenStatus;
	}

	public String getWalletId() {
		return walletId;
	}

	public boolean isHasPassword() {
		return hasPassword;
	}

	/**
	 * businessType alone goes through EvokeCode.toEvokeCode rather than StringX.orEmpty.
	 */
	@Override
	public ValidateTokenResultBean toBean() {
		return new ValidateTokenResultBean(super.toBean(),
				StringX.orEmpty(remark),
				StringX.orEmpty(tokenStatus),
				EvokeCode.toEvokeCode(businessType),
				StringX.orEmpty(requestId),
				StringX.orEmpty(amount),
				StringX.orEmpty(walletId),
				StringX.orEmpty(businessUrl),
				StringX.orEmpty(openId),
				hasPassword,
				authItems == null ? Collections.emptyList() : authItems
		);
	}
}
