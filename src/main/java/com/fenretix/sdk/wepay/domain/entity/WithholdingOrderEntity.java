package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.WithholdingOrderBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public final class WithholdingOrderEntity implements Serializable {
	private final String feeAmount;

	public WithholdingOrderEntity(String feeAmount) {
		this.feeAmount = feeAmount;
	}

	public WithholdingOrderBean toBean() {
		return new WithholdingOrderBean(StringX.orEmpty(feeAmount));
	}
}
