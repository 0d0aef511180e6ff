package com.norsarix.utils;

import android.content.Context;

public class PixelConversionUtils {

    public static int dip2px(Context context, float dpValue) {
        return DisplayUtils.dp2px(context, dpValue);
    }
}
