/*
 * Tag-building wrappers around android.util.Log with no debug flag: every d, e, i, v and w call
 * writes to Log with a tag of Wbx_ plus a name from StackTraceUtils.
 */
package com.fenretix.sdk.wepay.utlis;

import android.util.Log;

import com.fenretix.utils.StackTraceUtils;
import com.fenretix.utils.extentions.ListX;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * 我的PLog日志
 */

public class PLogUtil {
    private PLogUtil() {

    }


    public static void d(final String msg) {
        d(msg, null);
    }

    public static void d(final String msg, final Throwable ex) {
        // The one-argument overload passes a null throwable, which makes Log print only the
        // message.
        Log.d(getTag(), msg, ex);
    }

    public static void e(final String msg) {
        e(msg, null);
    }

    public static void e(final String msg, final Throwable ex) {
        Log.e(getTag(), msg, ex);
    }


    /**
     * Built once at class initialization from this class's own declared method names, since
     * getDeclaredMethods lists no methods of other classes, so this set differs from the one the
     * debug logger builds.
     */
    private static final Set<String> K_NOT_INCLUDE_METHOD_SET = new HashSet<>(ListX.map(new ArrayList<>(Arrays.asList(PLogUtil.class.getDeclaredMethods())), Method::getName));

    private static String getTag() {
        return "Wbx_" + StackTraceUtils.getSimpleMethod(new HashSet<>(Collections.singletonList(PLogUtil.class.getCanonicalName())), K_NOT_INCLUDE_METHOD_SET);
    }


    public static void i(final String msg) {
        i(msg, null);
    }

    public static void i(final String msg, final Throwable ex) {
        Log.i(getTag(), msg, ex);
    }

    public static void v(final String msg) {
        v(msg, null);
    }

    public static void v(final String msg, final Throwable ex) {
        Log.v(getTag(), msg, ex);
    }


    public static void w(final String msg) {
        w(msg, null);
    }

    public static void w(final String msg, final Throwable ex) {
        Log.w(getTag(), msg, ex);
    }
}
