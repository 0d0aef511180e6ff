/*
 * Request naming the bound card to delete; it is encrypted by default, and the card id can be read
 * back through getBindCardId.
 */
package com.fenretix.sdk.wepay.domain.req;

public class DeleteCardReq extends EncryptionReq {
	public DeleteCardReq(String bindCardId) {
		this(true, bindCardId);
	}

	public DeleteCardReq(boolean isEncrypt, String bindCardId) {
		super(isEncrypt);
		this.bindCardId = bindCardId;
	}

	private final String bindCardId;

	public String getBindCardId() {
		return bindCardId;
	}
}
