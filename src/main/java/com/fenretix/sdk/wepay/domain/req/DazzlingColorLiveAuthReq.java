/*
 * Request carrying a token and business type, always encrypted; unlike its neighbours, its fields
 * are not final.
 */
package com.fenretix.sdk.wepay.domain.req;

public class DazzlingColorLiveAuthReq extends EncryptionReq {
	public DazzlingColorLiveAuthReq(String token, String businessType) {
		super(true);
		this.token = token;
		this.businessType = businessType;
	}

	private String token;
	private String businessType;
}
