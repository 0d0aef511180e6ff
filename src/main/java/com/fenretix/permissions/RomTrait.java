package com.fenretix.permissions;

import android.os.Build;

/**
 * Vendor ROMs whose permission checks need probing.
 */
public final class RomTrait {
    private RomTrait() {
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    public static boolean isOnePlus() {
        return is("oneplus");
    }

    static boolean isMiui() {
        return is("xiaomi");
    }

    private static boolean is(String vendor) {
        return vendor.equalsIgnoreCase(Build.MANUFACTURER) || vendor.equalsIgnoreCase(Build.BRAND);
    }
}
