package com.fenretix.utils.extentions;

import android.text.TextUtils;

/**
 * String helpers that treat null as empty.
 */
public class StringX {

    public static String empty() {
        return "";
    }

    public static String orEmpty(CharSequence s) {
        return s == null ? "" : s.toString();
    }

    /**
     * Returns s unless it is null or empty, otherwise other.
     */
    public static String or(String s, String other) {
        return TextUtils.isEmpty(s) ? other : s;
    }

    /**
     * "Y"/"YES" (any case) and "true" are true; anything else, null included, is false.
     */
    public static boolean yesOrNoToBool(String s) {
        return "Y".equalsIgnoreCase(s) || "YES".equalsIgnoreCase(s) || "true".equalsIgnoreCase(s);
    }

    /**
     * Groups the characters in fours separated by a space: "6222020012345678" gives
     * "6222 0200 1234 5678". Existing spaces are dropped first.
     */
    public static String formatNumberByFourDigits(String s) {
        String digits = orEmpty(s).replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0 && i % 4 == 0) sb.append(' ');
            sb.append(digits.charAt(i));
        }
        return sb.toString();
    }
}
