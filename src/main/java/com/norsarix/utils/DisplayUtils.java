package com.norsarix.utils;

import android.content.Context;

public class DisplayUtils {

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Same conversion, named for callers passing fractional dp such as stroke widths.
     */
    public static int dp2pxf(Context context, float dpValue) {
        return dp2px(context, dpValue);
    }
}
