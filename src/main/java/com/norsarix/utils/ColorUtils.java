package com.norsarix.utils;

public class ColorUtils {

    /**
     * Parses "rgba(r, g, b, a)" (a from 0 to 1) into {alpha, red, green, blue}, each 0 to 255.
     */
    public static int[] getIntArgb(String rgba) {
        String inner = rgba.substring(rgba.indexOf('(') + 1, rgba.lastIndexOf(')'));
        String[] parts = inner.split(",");
        int red = Integer.parseInt(parts[0].trim());
        int green = Integer.parseInt(parts[1].trim());
        int blue = Integer.parseInt(parts[2].trim());
        int alpha = parts.length > 3 ? Math.round(Float.parseFloat(parts[3].trim()) * 255) : 255;
        return new int[]{alpha, red, green, blue};
    }
}
