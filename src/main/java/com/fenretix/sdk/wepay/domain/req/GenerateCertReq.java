/*
 * Request carrying a device description, id card number, captcha with its kaptchaId, and OS
 * version; its single constructor has no default, so every caller decides on encryption.
 */
package com.fenretix.sdk.wepay.domain.req;

public class GenerateCertReq extends EncryptionReq {
	public GenerateCertReq(boolean isEncrypt, String deviceDesc, String idCardNo, String captcha, String kaptchaId, String osVersion) {
		super(isEncrypt);
		this.deviceDesc = deviceDesc;
		this.idCardNo = idCardNo;
		this.captcha = captcha;
		this.kaptchaId = kaptchaId;
		this.osVersion = osVersion;
	}

	private final String deviceDesc;
	private final String idCardNo;
	private final String captcha;
	private final String kaptchaId;
	private final String osVersion;
}
