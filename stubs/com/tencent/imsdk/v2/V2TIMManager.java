// Stand-in for the imsdk's V2TIMManager (com.tencent.imsdk 5.1.62, served, but its profile calls go straight into the
// Android-only native library, which this JVM cannot load). Instant messaging is a sign-in service this host does not
// run: the calls the app makes answer as the imsdk does before it is initialised, with ERR_SDK_NOT_INITIALIZED.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    /** The imsdk's code for a call made before the SDK is initialised. */
    private static final int ERR_SDK_NOT_INITIALIZED = 6013;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout(V2TIMCallback callback) {
        notInitialized(callback);
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        notInitialized(callback);
    }

    private static void notInitialized(V2TIMCallback callback) {
        if (callback != null) {
            callback.onError(ERR_SDK_NOT_INITIALIZED, "sdk not init");
        }
    }
}
