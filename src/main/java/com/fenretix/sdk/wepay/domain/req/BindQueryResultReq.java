/*
 * Request querying a card binding result by bind card id and business type; it is encrypted unless
 * the caller passes false to the three-argument constructor.
 */
package com.fenretix.sdk.wepay.domain.req;

public class BindQueryResultReq extends EncryptionReq {
	public BindQueryResultReq(String bindCardId, String businessType) {
		this(true, bindCardId, businessType);
	}

	public BindQueryResultReq(boolean isEncrypt, String bindCardId, String businessType) {
		super(isEncrypt);
		this.bindCardId = bindCardId;
		this.businessType = businessType;
	}

	private final String bindCardId;
	private final String businessType;
}
