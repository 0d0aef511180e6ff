// Stand-in for Tencent TUIKit's IUIKitCallback (timcommon, not served): a callback whose methods callers may leave out.
package com.tencent.qcloud.tuikit.timcommon.component.interfaces;

public abstract class IUIKitCallback<T> {
    public void onSuccess(T data) {
    }
}
