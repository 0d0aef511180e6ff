/*
 * Immutable request holding a base64 image with its request id, suffix and type, none of them
 * exposed by getters here; the four-argument constructor delegates to the five-argument one with
 * encryption set to true.
 */
package com.fenretix.sdk.wepay.domain.req;

public class OcrIdentifyReq extends EncryptionReq {
    private final String imageBase64;
    private final String requestId;
    private final String suffix;
    private final String type;

    public OcrIdentifyReq(String imageBase64, String requestId, String suffix, String type) {
        this(true, imageBase64, requestId, suffix, type);
    }

    public OcrIdentifyReq(boolean isUseEncryption, String imageBase64, String requestId, String suffix, String type) {
        super(isUseEncryption);
        this.imageBase64 = imageBase64;
        this.requestId = requestId;
        this.suffix = suffix;
        this.type = type;
    }
}
