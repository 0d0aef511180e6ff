/*
 * Request carrying a photo string; it is encrypted unless the caller passes false.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AuthPersonReq extends EncryptionReq {
	public AuthPersonReq(String photo){
		this(true, photo);
	}

	public AuthPersonReq(boolean isEncrypt, String photo) {
		super(isEncrypt);
		this.photo = photo;
	}

	private final String photo;
}
