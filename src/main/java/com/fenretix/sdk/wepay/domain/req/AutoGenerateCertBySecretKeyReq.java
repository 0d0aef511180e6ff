/*
 * Request carrying a secret key, a device description and an OS version; unlike most requests
 * here, its short constructor turns encryption off, so encryption applies only when the
 * four-argument form is given true.
 */
package com.fenretix.sdk.wepay.domain.req;

public class AutoGenerateCertBySecretKeyReq extends EncryptionReq {
	public AutoGenerateCertBySecretKeyReq(String secretKey, String deviceDesc, String osVersion) {
		this(false, secretKey, deviceDesc, osVersion);
	}

	public AutoGenerateCertBySecretKeyReq(boolean isEncrypt, String secretKey, String deviceDesc, String osVersion) {
		super(isEncrypt);
		this.secretKey = secretKey;
		this.deviceDesc = deviceDesc;
		this.osVersion = osVersion;
	}

	private final String secretKey;
	private final String deviceDesc;
	private final String osVersion;
}
