// Stand-in for JPush's JPushInterface (not served from a Maven registry): no push service runs on this host, so the
// device never gets a registration id and the id is empty, as before the real service has registered.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
