package com.norsarix.utils;

import android.content.Context;

/**
 * Same dialog as DialogUtils, under the name WebActivity uses.
 */
public class CustomDialogUtils extends DialogUtils {

    public CustomDialogUtils(Context context) {
        super(context);
    }
}
