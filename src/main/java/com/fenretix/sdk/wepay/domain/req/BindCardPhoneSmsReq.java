/*
 * Request carrying a phone number, a captcha with its kaptchaId, and a business type; its only
 * constructor always turns encryption on.
 */
package com.fenretix.sdk.wepay.domain.req;

public class BindCardPhoneSmsReq extends EncryptionReq {
	public BindCardPhoneSmsReq(String phoneNumber, String kaptchaId, String captcha, String businessType) {
		super(true);
		this.phoneNumber = phoneNumber;
		this.kaptchaId = kaptchaId;
		this.captcha = captcha;
		this.businessType = businessType;
	}

	private final String phoneNumber;
	private final String kaptchaId;
	private final String captcha;
	private final String businessType;
}
