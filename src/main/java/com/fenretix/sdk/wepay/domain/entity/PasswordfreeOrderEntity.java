package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PasswordfreeOrderBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public final class PasswordfreeOrderEntity implements Serializable {
	private final String merchantOrderId;
	private final String orderAmount;
	private final String orderStatus;

	public PasswordfreeOrderEntity(String merchantOrderId, String orderAmount, String orderStatus) {
		this.merchantOrderId = merchantOrderId;
		this.orderAmount = orderAmount;
		this.orderStatus = orderStatus;
	}

	public PasswordfreeOrderBean toBean() {
		return new PasswordfreeOrderBean(StringX.orEmpty(merchantOrderId), StringX.orEmpty(orderAmount),
				StringX.orEmpty(orderStatus));
	}
}
