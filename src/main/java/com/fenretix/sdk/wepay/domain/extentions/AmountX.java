/*
 * Formats amounts given in hundredths of a unit as two-decimal strings; every path ends in
 * format(BigDecimal), which divides by 100, so 1234 becomes "12.34".
 */
package com.fenretix.sdk.wepay.domain.extentions;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class AmountX {
    public static final String AMOUNT_PATTERN = "0.00";
    public static final DecimalFormat
            DECIMAL_FORMAT = new DecimalFormat(AMOUNT_PATTERN);

    public static String format(double d) {
        return format(new BigDecimal(d).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * setScale(2) without a rounding mode throws when more than two decimals would be lost, so
     * "12.345", like non-numeric text, returns "".
     */
    public static String format(String v) {
        if (TextUtils.isEmpty(v)) {
            return "";
        } else {
            try {
                return format(new BigDecimal(v).setScale(2));
            } catch (Exception e) {
                return "";
            }
        }
    }

    public static String format(BigDecimal b) {
        return DECIMAL_FORMAT.format(b.doubleValue() / 100.0);
    }


    public static String toAmount(double d) {
        return format(d);
    }

    /**
     * Empty input yields "0.00" here, but "" from format(String).
     */
    public static String toAmount(String s) {
        return TextUtils.isEmpty(s) ? "0.00" : format(s);
    }
}
