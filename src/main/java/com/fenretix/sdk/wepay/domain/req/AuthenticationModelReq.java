/*
 * Request carrying an id card number with a captcha and its kaptchaId; the three-argument
 * constructor turns encryption on, and the argument order puts captcha before kaptchaId.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AuthenticationModelReq extends EncryptionReq {
	public AuthenticationModelReq(String idCardNo, String captcha, String kaptchaId) {
		this(true, idCardNo, captcha, kaptchaId);
	}

	public AuthenticationModelReq(boolean isEncrypt, String idCardNo, String captcha, String kaptchaId) {
		super(isEncrypt);
		this.idCardNo = idCardNo;
		this.captcha = captcha;
		this.kaptchaId = kaptchaId;
	}

	private final String idCardNo;
	private final String captcha;
	private final String kaptchaId;
}
