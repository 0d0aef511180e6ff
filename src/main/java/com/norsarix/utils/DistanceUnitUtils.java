package com.norsarix.utils;

import java.util.Locale;

public class DistanceUnitUtils {

    /**
     * Metres as "350m" below one kilometre, otherwise as kilometres with one decimal, "1.2km".
     */
    public static String mToKm(double m) {
        if (m < 1000) {
            return Math.round(m) + "m";
        }
        return String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }
}
