package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

/**
 * Plain Logcat output under the tag "Wbx_LogUtil".
 */
public class LogUtil {
    private static final String TAG = "Wbx_LogUtil";

    private LogUtil() {
    }

    public static void d(final String msg) {
        Log.d(TAG, msg);
    }

    public static void w(final String msg) {
        Log.w(TAG, msg);
    }
}
