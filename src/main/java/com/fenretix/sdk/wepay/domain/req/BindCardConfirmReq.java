/*
 * Request confirming a card binding with its bind card id, kaptchaCode, card expiry year and
 * month, CVV and business type.
 */
package com.fenretix.sdk.wepay.domain.req;

public class BindCardConfirmReq extends EncryptionReq {
	/**
	 * Encryption defaults to on. The six Strings are positional and all of the same type, so the
	 * expiry year must come before the month or the two values swap silently.
	 */
	public BindCardConfirmReq(String bindCardId,
							  String kaptchaCode,
							  String bankCardExpireYear,
							  String bankCardExpireMonth,
							  String bankCardCvv, String businessType) {
		this(true, bindCardId, kaptchaCode, bankCardExpireYear, bankCardExpireMonth, bankCardCvv, businessType);
	}

	/**
	 * Each argument goes to the field of the same name; only this form lets the caller switch
	 * encryption off.
	 */
	public BindCardConfirmReq(boolean isEncrypt,
							  String bindCardId,
							  String kaptchaCode,
							  String bankCardExpireYear,
							  String bankCardExpireMonth, String bankCardCvv, String businessType) {
		super(isEncrypt);
		this.bindCardId = bindCardId;
		this.kaptchaCode = kaptchaCode;
		this.bankCardExpireYear = bankCardExpireYear;
		this.bankCardExpireMonth = bankCardExpireMonth;
		this.bankCardCvv = bankCardCvv;
		this.businessType = businessType;
	}

	private final String bindCardId;
	private final String kaptchaCode;
	private final String bankCardExpireYear;
	private final String bankCardExpireMonth;
	private final String bankCardCvv;
	private final String businessType;
}
