// Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common, served, but its class files carry no stack map frames
// and fail the JVM's verifier): only the members the app calls; init starts no analytics here.
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
