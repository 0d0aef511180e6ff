// Stand-in for UnionPay's UPPayAssistEx (not served). A payment service: this stand-in answers unpaid, starting nothing
// and returning a failure code.
package com.unionpay;

import android.content.Context;

public class UPPayAssistEx {

    /** Returned by startPay: no UnionPay payment was started. */
    public static final int PAY_NOT_STARTED = -1;

    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        return PAY_NOT_STARTED;
    }
}
