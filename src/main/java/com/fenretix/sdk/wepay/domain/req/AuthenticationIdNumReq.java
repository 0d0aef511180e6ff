/*
 * Request carrying an id card number, stored in the field idCardNo; it is encrypted unless the
 * caller passes false.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AuthenticationIdNumReq extends EncryptionReq {
	public AuthenticationIdNumReq(String idCardNumber){
		this(true, idCardNumber);
	}

	public AuthenticationIdNumReq(boolean isEncrypt, String idCardNumber) {
		super(isEncrypt);
		this.idCardNo = idCardNumber;
	}

	private final String idCardNo;
}
