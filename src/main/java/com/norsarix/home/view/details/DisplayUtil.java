package com.norsarix.home.view.details;

import android.content.Context;

import com.norsarix.utils.DisplayUtils;

public class DisplayUtil {

    public static int dp2px(Context context, float dpValue) {
        return DisplayUtils.dp2px(context, dpValue);
    }
}
