// Stand-in for Tencent TUIKit's TUILogin (TUICore, not served). Instant messaging is a sign-in service that this host
// does not run (the served imsdk needs its Android-only native library), so this plain stand-in signs in locally: a
// non-empty user id and user sig succeed, anything else fails, as an unknown identity would.
package com.tencent.qcloud.tuicore;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {

    /** The code imsdk answers for an empty identifier. */
    private static final int ERR_INVALID_PARAMETERS = 6017;

    private static volatile String loginUser;

    public static boolean isUserLogined() {
        return loginUser != null;
    }

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            callback.onError(ERR_INVALID_PARAMETERS, "userId or userSig is empty");
            return;
        }
        loginUser = userId;
        callback.onSuccess();
    }
}
