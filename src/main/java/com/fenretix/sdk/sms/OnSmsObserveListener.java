package com.fenretix.sdk.sms;

/**
 * Receives the verification code found in an incoming SMS.
 */
public interface OnSmsObserveListener {
    void onSmsResult(CharSequence result);
}
