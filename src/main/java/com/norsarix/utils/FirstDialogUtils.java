package com.norsarix.utils;

import android.content.Context;

/**
 * First-launch consent dialog: a choice is required, so a tap outside does not close it.
 */
public class FirstDialogUtils extends DialogUtils {

    public FirstDialogUtils(Context context) {
        super(context);
        setCanceledOnTouchOutside(false);
    }
}
