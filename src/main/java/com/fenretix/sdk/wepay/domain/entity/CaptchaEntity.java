/*
 * Holds a captcha response's id and converts it to a CaptchaBean, passing the id through
 * StringX.orEmpty, while getKaptchaId returns the raw value.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.CaptchaBean;
import com.fenretix.utils.extentions.StringX;

/**
 * 验证码复合对象
 */
public final class CaptchaEntity extends ResultEntity<CaptchaBean> {
	private final String kaptchaId;

	public CaptchaEntity(String errCode, String errText, String desc, String kaptchaId) {
		super(errCode, errText, desc);
		this.kaptchaId = kaptchaId;
	}
	public String getKaptchaId() {
		return kaptchaId;
	}

	@Override
	public CaptchaBean toBean() {
		return new CaptchaBean(super.toBean(), StringX.orEmpty(kaptchaId));
	}
}
