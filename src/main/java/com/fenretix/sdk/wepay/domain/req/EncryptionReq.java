/*
 * Base of every request here, holding the flag that marks whether the body is encrypted; Gson
 * writes it under the key isEncryption.
 */
package com.fenretix.sdk.wepay.domain.req;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EncryptionReq implements Serializable {
	@SerializedName("isEncryption")
	private final boolean enableEncrypt;
	public EncryptionReq(boolean isEnc) {
		this.enableEncrypt = isEnc;
	}
	public static EncryptionReq disable() {
		return new EncryptionReq(false);
	}
	public static EncryptionReq enable() {
		return new EncryptionReq(true);
	}
}
