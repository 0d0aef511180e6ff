// Stand-in for Alibaba Cloud face verification's ZIMFacade (not served). The face scan needs a camera, a device this
// host lacks: verify lets the path run and answers, on the main thread, that the verification was interrupted (1003);
// it never answers passed. getMetaInfos describes this device for the server.
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class ZIMFacade {

    private static final int CODE_INTERRUPTED = 1003;

    ZIMFacade() {
    }

    public static void install(Context context) {
    }

    public static String getMetaInfos(Context context) {
        JSONObject info = new JSONObject();
        try {
            info.put("deviceType", "android");
            info.put("osVersion", Build.VERSION.RELEASE);
            info.put("deviceModel", Build.MODEL);
            info.put("appName", context.getPackageName());
        } catch (JSONException ignored) {
        }
        return info.toString();
    }

    public void verify(String certifyId, boolean useMsgBox, Map<String, String> extParams, ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            ZIMResponse response = new ZIMResponse();
            response.code = CODE_INTERRUPTED;
            callback.response(response);
        });
    }
}
