// Stand-in for JPush's JPushUPSManager (not served from a Maven registry). No push service runs on this host: turning
// push on fails (code -1), turning it off succeeds (code 0), since it is off.
package cn.jpush.android.ups;

import android.content.Context;

public class JPushUPSManager {

    public static void turnOnPush(Context context, UPSTurnCallBack callback) {
        callback.onResult(new TokenResult(-1));
    }

    public static void turnOffPush(Context context, UPSTurnCallBack callback) {
        callback.onResult(new TokenResult(0));
    }
}
