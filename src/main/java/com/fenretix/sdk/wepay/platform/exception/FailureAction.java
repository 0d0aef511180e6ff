package com.fenretix.sdk.wepay.platform.exception;

/**
 * What the screen should do after a failure; NULL_ACTION when nothing beyond showing it.
 */
public enum FailureAction {
    NULL_ACTION
}
