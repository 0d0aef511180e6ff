/*
 * Pairs a PaycodeStatus with a negate flag, both fixed at construction and readable directly or
 * through the getters.
 */
package com.fenretix.sdk.wepay.kernel.biz.paycode;

public class PaycodeStatusWhere {

    public final PaycodeStatus status;
    public final boolean negate;

    public PaycodeStatusWhere(PaycodeStatus status, boolean negate) {
        this.status = status;
        this.negate = negate;
    }

    public PaycodeStatus getStatus() {
        return status;
    }

    public boolean isNegate() {
        return negate;
    }
}
