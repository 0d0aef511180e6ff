/*
 * Request carrying a face photo; it is encrypted unless the caller passes false to the
 * two-argument constructor.
 */
package com.fenretix.sdk.wepay.domain.req;

/**
 * 面容开关
 */
public class FaceSwitchReq extends EncryptionReq {
	public FaceSwitchReq(String facePhoto) {
		this(true, facePhoto);
	}

	public FaceSwitchReq(boolean isEncrypt, String facePhoto) {
		super(isEncrypt);
		this.facePhoto = facePhoto;
	}

	private final String facePhoto;


}
