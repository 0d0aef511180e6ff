/*
 * Request carrying an agreement id, always sent with encryption off.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AgreementConfirmReq extends EncryptionReq {
	private String agreementId;

	public AgreementConfirmReq(String agreementId) {
		super(false);
		this.agreementId = agreementId;
	}
}
