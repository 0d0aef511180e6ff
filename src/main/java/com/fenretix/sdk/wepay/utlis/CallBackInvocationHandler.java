/*
 * Wraps a callback object as an InvocationHandler, so a dynamic proxy built on it forwards every
 * interface call to that callback after, in debug builds, toasting and logging a summary of the
 * arguments.
 */
package com.fenretix.sdk.wepay.utlis;

import android.content.Context;
import android.text.TextUtils;

import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.interfaces.AuthType;
import com.fenretix.utils.extentions.AndroidX;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class CallBackInvocationHandler<T> implements InvocationHandler {
    private final T callback;
    private Context context;

    public CallBackInvocationHandler(Context context, T callback) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        StringBuilder builder = new StringBuilder();
        // A proxy passes a null args array for methods with no parameters, so null is treated as
        // empty here and the summary is simply blank.
        for (Object obj : args == null ? new Object[0] : args) {
            if (obj != null && !TextUtils.isEmpty(obj.toString())) {
                // Until something has been appended, each non-empty argument is read as an
                // AuthType name and shown by its label; a failed name appends an empty string, so
                // the next argument is tried as an AuthType too.
                if (builder.toString().length() == 0) {
                    try {
                        obj = AuthType.valueOf(obj.toString()).getLabel();
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                        DebugLogUtils.w("AuthType obj Unable to convert！obt{ " + obj.toString() + "}");
                        obj = "";
                    }
                } else {
                    obj = "," + obj.toString();
                }
                builder.append(obj);
            }
        }
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            AndroidX.showToast(context, "执行回调:" + builder.toString(), 1);
        }
        if (WbxSdkConstants.GlobalConfig.isDebug()) {
            DebugLogUtils.i("执行回调:" + builder.toString());
        }
        // The original args array is passed on; an exception thrown by the callback reaches the
        // caller wrapped in InvocationTargetException.
        return method.invoke(callback, args);
    }
}
