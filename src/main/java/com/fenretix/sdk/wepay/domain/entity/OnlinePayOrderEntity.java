package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.OnlinePayOrderBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public final class OnlinePayOrderEntity implements Serializable {
	private final String remark;
	private final String subsidyTips;

	public OnlinePayOrderEntity(String remark, String subsidyTips) {
		this.remark = remark;
		this.subsidyTips = subsidyTips;
	}

	public OnlinePayOrderBean toBean() {
		return new OnlinePayOrderBean(StringX.orEmpty(remark), StringX.orEmpty(subsidyTips));
	}
}
