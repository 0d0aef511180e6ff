package com.norsarix.utils;

public class DigitUtils {

    /**
     * A mainland mobile number: 11 digits starting with 1 and 3 to 9.
     */
    public static boolean isCellphone(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }
}
