// Stand-in for Tencent TUIKit's TUICallback (TUICore, not served): the login result callback.
package com.tencent.qcloud.tuicore.interfaces;

public abstract class TUICallback {
    public abstract void onSuccess();

    public abstract void onError(int errorCode, String errorMessage);
}
