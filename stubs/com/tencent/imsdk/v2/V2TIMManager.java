// Stand-in for Tencent IM SDK's V2TIMManager (com.tencent.imsdk:imsdk, served, but every call reaches its Android-only
// native library, absent on this JVM): no IM service runs on this host, so logging out and setting the profile succeed
// at once and change nothing.
package com.tencent.imsdk.v2;

public class V2TIMManager {
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void logout(V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
