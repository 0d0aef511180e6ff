/*
 * Gives static access to one private preferences file named "data". init must run before any put
 * or get, because data and edit stay null until it does. Every put method goes through the one
 * shared editor and calls commit straight away, so each value is written to disk synchronously on
 * the calling thread.
 */
package com.norsarix.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    public static SharedPreferences data;
    public static SharedPreferences.Editor edit;//获取编辑器

    public static void init(Context context) {
        // MODE_PRIVATE is reached through the instance, but it is the static Context constant.
        data = context.getSharedPreferences("data", context.MODE_PRIVATE);
        // One editor is kept for the app's lifetime instead of a new one per write.
        edit = data.edit();
    }

    public static void sharedPreferencesPutString(String key, String value) {
        // 存入数据
        edit.putString(key, value);
        //记得确认保存数据
        edit.commit();
    }

    public static void sharedPreferencesPutBoolean(String key, boolean value) {
        // 存入数据
        edit.putBoolean(key, value);
        //记得确认保存数据
        edit.commit();
    }

    public static void sharedPreferencesPutInt(String key, int value) {
        // 存入数据
        edit.putInt(key, value);
        //记得确认保存数据
        edit.commit();
    }

    /**
     * If the key is missing, the getters return the default the caller passes.
     */
    public static String sharedPreferencesGetString(String key, String default_value) {
        // 取出数据
        String string = data.getString(key, default_value);
        return string;
    }

    public static boolean sharedPreferencesGetBoolean(String key, boolean default_value) {
        // 取出数据
        boolean b = data.getBoolean(key, default_value);
        return b;
    }

    public static int sharedPreferencesGetInt(String key, int default_value) {
        // 取出数据
        int i = data.getInt(key, default_value);
        return i;
    }

}
