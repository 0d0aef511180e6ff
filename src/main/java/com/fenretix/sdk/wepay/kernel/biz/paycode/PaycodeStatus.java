package com.fenretix.sdk.wepay.kernel.biz.paycode;

/**
 * Usage state of a paycode, stored as its number: 0 unused, 1 on display, 2 used, 3 invalid.
 */
public enum PaycodeStatus {
    UNUSED(0),
    DISPLAY(1),
    USAGE(2),
    INVALID(3);

    private final int status;

    PaycodeStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The constant stored as status; INVALID for an unknown number.
     */
    public static PaycodeStatus valueOf(int status) {
        for (PaycodeStatus value : values()) {
            if (value.status == status) return value;
        }
        return INVALID;
    }
}
