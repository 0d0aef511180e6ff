package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.PaycodeResultBean;
import com.fenretix.utils.extentions.StringX;

import java.io.Serializable;

public final class PaycodeResultEntity implements Serializable {
	private final String codeData;
	private final String expireTime;

	public PaycodeResultEntity(String codeData, String expireTime) {
		this.codeData = codeData;
		this.expireTime = expireTime;
	}

	public PaycodeResultBean toBean() {
		return new PaycodeResultBean(StringX.orEmpty(codeData), StringX.orEmpty(expireTime));
	}
}
