/*
 * Request naming the device number whose certificate is deleted; it is encrypted unless the caller
 * passes false.
 */
package com.fenretix.sdk.wepay.domain.req;

public class DeleteCertReq extends EncryptionReq {
	public DeleteCertReq(String delDeviceNo){
		this(true, delDeviceNo);
	}

	public DeleteCertReq(boolean isEncrypt, String delDeviceNo) {
		super(isEncrypt);
		this.delDeviceNo = delDeviceNo;
	}

	private final String delDeviceNo;
}
