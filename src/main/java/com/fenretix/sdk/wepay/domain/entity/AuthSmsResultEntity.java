/*
 * Holds an SMS verification code response, with its captcha id and the holder's ID number, name
 * and mobile strings, and converts it to an AuthSmsResultBean.
 */
package com.fenretix.sdk.wepay.domain.entity;

import com.fenretix.sdk.wepay.domain.bean.AuthSmsResultBean;
import com.fenretix.utils.extentions.StringX;

/**
 * 短信验证码结果复合对象
 */
public final class AuthSmsResultEntity extends ResultEntity<AuthSmsResultBean> {
	private final String kaptchaId, idCardNoDesc, nameDesc, mobileDesc;

	public AuthSmsResultEntity(String errCode, String errText, String desc, String kaptchaId,
	                           String idCardNoDesc, String nameDesc, String mobileDesc) {
		super(errCode, errText, desc);
		this.kaptchaId = kaptchaId;
		this.idCardNoDesc = idCardNoDesc;
		this.nameDesc = nameDesc;
		this.mobileDesc = mobileDesc;
	}
	/**
	 * Getters return the fields as received. Only toBean passes them through StringX.orEmpty.
	 */
	public String getIdCardNoDesc() {
		return idCardNoDesc;
	}
	public String getKaptchaId() {
		return kaptchaId;
	}
	public String getMobileDesc() {
		return mobileDesc;
	}
	public String getNameDesc() {
		return nameDesc;
	}

	@Override
	public AuthSmsResultBean toBean() {
		// Argument order must match AuthSmsResultBean's constructor. All four are strings, so the
		// compiler would not catch a swap.
		return new AuthSmsResultBean(super.toBean(), StringX.orEmpty(kaptchaId),
			StringX.orEmpty(idCardNoDesc), StringX.orEmpty(nameDesc), StringX.orEmpty(mobileDesc));
	}
}
