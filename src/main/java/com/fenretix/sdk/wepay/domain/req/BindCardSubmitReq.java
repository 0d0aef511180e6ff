/*
 * Request submitting a phone number, bank card number, request id, device number and an
 * allowCredit flag; its only constructor always turns encryption on.
 */
package com.fenretix.sdk.wepay.domain.req;

public class BindCardSubmitReq extends EncryptionReq {
	public BindCardSubmitReq(
			String phoneNumber,
			String bankCardNumber, String requestId,
			String deviceNo, boolean allowCredit) {
		super(true);
		this.phoneNumber = phoneNumber;
		this.bankCardNumber = bankCardNumber;
		this.requestId = requestId;
		this.deviceNo = deviceNo;
		this.allowCredit = allowCredit;
	}

	private final String phoneNumber;
	private final String bankCardNumber;
	private final String requestId;
	private final String deviceNo;
	private final boolean allowCredit;
}
