package com.fenretix.sdk.wepay.platform.app.delegate;

/**
 * A delegate the screen needs is not mixed in.
 */
public class NotFoundDelegateException extends RuntimeException {
    public NotFoundDelegateException(String message) {
        super(message);
    }
}
