package com.norsarix.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Process-wide mall state, shared by all screens.
 */
public class SaaSUtils {

    //是否登录
    public static boolean ISLOGIN = false;
    //配置的隐藏标志，直接作为View的可见性：0 显示，4 隐藏
    public static int HIDDEN = 0;
    //实名状态，-1 未实名
    public static int REAL_NAME_STATUS = -1;
    //数字卡开通状态
    public static int OPEN_STATUS = 0;
    public static String THIRD_MERCHANT_ID;
    public static String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    public static String UNI07_MAIN_COLOR = "#002FA7";
    //IM SDKAppID
    public static int SDK_APPID = 0;
    //true 生产环境，false 测试环境
    public static boolean ON_LINE = true;
    public static String WALLET_ID;
    public static String WALLET_MERCHANT_ID;
    public static String DIGIT_CARD_NO;
    public static String THIRD_PARTY_URL;
    public static boolean IS_PAY = false;
    public static int ORDER_TYPE;
    public static String ORDER_NO;
    public static boolean payToBank = false;
    public static boolean ISSHOPBACK = false;

    private static long lastClickTime;
    private static long lastFiveClickTime;

    /**
     * Reads the login flag stored by sign-in and sign-out.
     */
    public static void initData(Context context) {
        ISLOGIN = SharedPreferencesUtils.sharedPreferencesGetBoolean("islogin", false);
    }

    /**
     * True when at least one second has passed since the last accepted call.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 1000) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    /**
     * True when at least five seconds have passed since the last accepted call.
     */
    public static synchronized boolean isFastFIVEClick() {
        long now = System.currentTimeMillis();
        if (now - lastFiveClickTime >= 5000) {
            lastFiveClickTime = now;
            return true;
        }
        return false;
    }

    public static String getAppName(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo.loadLabel(context.getPackageManager()).toString();
    }
}
