package com.fenretix.sdk.wepay.domain.bean;

import java.io.Serializable;

/**
 * An order paid (or refused) without password through the paycode; handed on as JSON.
 */
public final class PasswordfreeOrderBean implements Serializable {
	private final String merchantOrderId;
	private final String orderAmount;
	private final String orderStatus;

	public PasswordfreeOrderBean(String merchantOrderId, String orderAmount, String orderStatus) {
		this.merchantOrderId = merchantOrderId;
		this.orderAmount = orderAmount;
		this.orderStatus = orderStatus;
	}
}
