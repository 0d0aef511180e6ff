/*
 * Debug-gated wrappers around android.util.Log: each level (d, e, i, v, w) has a message-only
 * overload, a message-plus-throwable overload that builds a tag through getTag, and a tag-taking
 * overload that writes to Log only when WbxSdkConstants.GlobalConfig.isDebug() is true.
 */
package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.utils.StackTraceUtils;
import com.fenretix.utils.extentions.ListX;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DebugLogUtils {
    private DebugLogUtils() {
    }

    public static void d(final String msg) {
        d(msg, null);
    }

    public static void d(final String msg, final Throwable ex) {
        // The tag is computed here, before the debug check in the three-argument overload, so the
        // stack lookup runs even when nothing is logged.
        d(getTag(), msg, ex);
    }

    public static void d(final String tag, final String msg, final Throwable ex) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            Log.d(tag, msg, ex);
        }
    }

    public static void debug(int level, String tag, String msg, Throwable t) {
    }

    public static void e(final String msg) {
        e(msg, null);
    }

    public static void e(final String msg, final Throwable ex) {
        e(getTag(), msg, ex);
    }

    public static void e(final String tag, final String msg, final Throwable ex) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            Log.e(tag, msg, ex);
        }
    }

    /**
     * Holds the name of every method declared on this class, with duplicates collapsed by the set,
     * so the three d overloads give one entry; it is built once at class initialization.
     */
    private static final Set<String> K_NOT_INCLUDE_METHOD_SET = new HashSet<>(ListX.map(new ArrayList<>(Arrays.asList(DebugLogUtils.class.getDeclaredMethods())), Method::getName));

    private static String getTag() {
        // The tag is the fixed prefix Wbx_ followed by whatever StackTraceUtils.getSimpleMethod
        // returns when given this class's canonical name and the method-name set above.
        return "Wbx_" + StackTraceUtils.getSimpleMethod(new HashSet<>(Collections.singletonList(DebugLogUtils.class.getCanonicalName())), K_NOT_INCLUDE_METHOD_SET);
    }

    public static void i(final String msg) {
        i(msg, null);
    }

    public static void i(final String msg, final Throwable ex) {
        i(getTag(), msg, ex);
    }

    public static void i(final String tag, final String msg, final Throwable ex) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            Log.i(tag, msg, ex);
        }
    }

    public static void v(final String msg) {
        v(msg, null);
    }

    public static void v(final String msg, final Throwable ex) {
        v(getTag(), msg, ex);
    }

    public static void v(final String tag, final String msg, final Throwable ex) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            Log.v(tag, msg, ex);
        }
    }

    public static void w(final String msg) {
        w(msg, null);
    }

    public static void w(final String msg, final Throwable ex) {
        w(getTag(), msg, ex);
    }

    public static void w(final String tag, final String msg, final Throwable ex) {
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            Log.w(tag, msg, ex);
        }
    }
}
