package com.fenretix.utils.extentions;

import android.util.Log;

import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.function.Function;

import java.io.Closeable;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Null-safe helpers. The safe* methods skip the action when the object is null and log, rather
 * than throw, what the action throws.
 */
public class ObjectX {
    private static final String TAG = "EHK-OBJECT-X";

    public static boolean isNull(Object o) {
        return o == null;
    }

    /**
     * Returns value, or defaultValue when value is null.
     */
    public static <T> T optional(T value, T defaultValue) {
        return value != null ? value : defaultValue;
    }

    public static <T> void safeRun(T o, Consumer<T> action) {
        if (o == null || action == null) return;
        try {
            action.accept(o);
        } catch (Exception e) {
            Log.w(TAG, "safeRun", e);
        }
    }

    public static <T, R> R safeRun(T o, Function<T, R> action) {
        return safeRun(o, action, null);
    }

    /**
     * Returns defaultValue when o is null, the action fails or returns null.
     */
    public static <T, R> R safeRun(T o, Function<T, R> action, R defaultValue) {
        if (o == null || action == null) return defaultValue;
        try {
            R r = action.apply(o);
            return r != null ? r : defaultValue;
        } catch (Exception e) {
            Log.w(TAG, "safeRun", e);
            return defaultValue;
        }
    }

    public static <T, R> R safeConvert(T o, Function<T, R> convert) {
        return safeRun(o, convert, null);
    }

    /**
     * Converts o and hands a non-null result to action.
     */
    public static <T, R> void safeConvert(T o, Function<T, R> convert, Consumer<R> action) {
        safeRun(safeRun(o, convert, null), action);
    }

    /**
     * Converts o, then a non-null result again with action; null when either gives null.
     */
    public static <T, R, V> V safeConvert(T o, Function<T, R> convert, Function<R, V> action) {
        return safeRun(safeRun(o, convert, null), action, null);
    }

    public static <T> T get(Future<T> future, T defaultValue) {
        if (future == null) return defaultValue;
        try {
            return optional(future.get(), defaultValue);
        } catch (Exception e) {
            Log.w(TAG, "get", e);
            return defaultValue;
        }
    }

    public static <T> T get(Future<T> future, T defaultValue, long timeout, TimeUnit unit) {
        if (future == null) return defaultValue;
        try {
            return optional(future.get(timeout, unit), defaultValue);
        } catch (Exception e) {
            Log.w(TAG, "get", e);
            return defaultValue;
        }
    }

    /**
     * Closes each Closeable (a Process is destroyed); nulls and failures are skipped.
     */
    public static void autoClose(Object... objects) {
        if (objects == null) return;
        for (Object o : objects) {
            try {
                if (o instanceof Closeable) {
                    ((Closeable) o).close();
                } else if (o instanceof AutoCloseable) {
                    ((AutoCloseable) o).close();
                } else if (o instanceof Process) {
                    ((Process) o).destroy();
                }
            } catch (Exception e) {
                Log.w(TAG, "autoClose", e);
            }
        }
    }
}
