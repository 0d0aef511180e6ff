package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;

/**
 * The order shown for an online or app payment.
 */
public final class OnlinePayOrderBean implements Serializable {
	private final String remark;
	private final String subsidyTips;

	public OnlinePayOrderBean(String remark, String subsidyTips) {
		this.remark = remark;
		this.subsidyTips = subsidyTips;
	}

	/**
	 * Placeholder for an answer without this order.
	 */
	public static OnlinePayOrderBean nullable() {
		return new OnlinePayOrderBean("", "");
	}

	public String getRemark() {
		return remark;
	}

	public String getSubsidyTips() {
		return subsidyTips;
	}
}
