/*
 * Request carrying only a phone number, always encrypted.
 */
package com.fenretix.sdk.wepay.domain.req;

public class BindSendSmsReq extends EncryptionReq {
	public BindSendSmsReq(String phoneNumber) {
		super(true);
		this.phoneNumber = phoneNumber;
	}

	private final String phoneNumber;
}
