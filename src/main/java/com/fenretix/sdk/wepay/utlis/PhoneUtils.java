/*
 * Normalizes a phone number so its masked middle is exactly four asterisks, masking characters
 * four to seven of an unmasked 11-character number; empty, null or other-length unmasked input is
 * returned unchanged.
 */
package com.fenretix.sdk.wepay.utlis;

import android.text.TextUtils;

public class PhoneUtils {
    public static String fixMaskPhoneNumber(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return phoneNumber;
        }
        if (phoneNumber.contains("*")) {
            String maskedPart = phoneNumber.substring(phoneNumber.indexOf("*"), phoneNumber.lastIndexOf("*") + 1);
            if (maskedPart.length() == 4) {
                return phoneNumber;
            }
            // For example, 138**5678 becomes 138****5678.
            return phoneNumber.substring(0, phoneNumber.indexOf("*")) + "****" + phoneNumber.substring(phoneNumber.lastIndexOf("*") + 1);
        }
        if (phoneNumber.length() != 11) {
            return phoneNumber;
        }
        return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7);
    }
}
