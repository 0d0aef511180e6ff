/*
 * Request carrying a token and pay auth type; the two-argument constructor turns encryption on,
 * and the three-argument one lets the caller choose.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AllCardListReq extends EncryptionReq {
	private final String token;
	private final String payAuthType;
	public AllCardListReq(String token, String payAuthType) {
		this(true, token, payAuthType);
	}
	public AllCardListReq(boolean isEncrypt, String token, String payAuthType) {
		super(isEncrypt);
		this.token = token;
		this.payAuthType = payAuthType;
	}
}
