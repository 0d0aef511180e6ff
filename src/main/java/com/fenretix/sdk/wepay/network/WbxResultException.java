package com.fenretix.sdk.wepay.network;

import java.util.Map;

/**
 * A result the server (or the response check) rejected; the message is info's "error".
 */
public class WbxResultException extends Exception {
    private final String errorCode;
    private final Map<String, ?> info;

    public WbxResultException(String errorCode, Map<String, ?> info) {
        super(info != null && info.get("error") != null ? String.valueOf(info.get("error")) : null);
        this.errorCode = errorCode;
        this.info = info;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Map<String, ?> getInfo() {
        return info;
    }
}
