package com.fenretix.sdk.wepay.kernel.biz;

import com.fenretix.sdk.wepay.interfaces.Status;

/**
 * Receives the result of a business screen.
 */
public interface OnEvokeCallback {
    void onCallback(Status status, String message);
}
