package com.fenretix.sdk.wepay.kernel.biz.paycode;

/**
 * Usage state of a paycode batch, stored as its number (see BatchColumns.USAGE_STATUS).
 */
public enum BatchStatus {
    UNUSED(0),
    DISPLAY(1),
    INVALID(2);

    private final int status;

    BatchStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
