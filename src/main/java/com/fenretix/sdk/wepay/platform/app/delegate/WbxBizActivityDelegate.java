/*
 * Declares the business-facing delegate operations: enabling and decorating a TextView used as a
 * button, reporting a Status together with a display string, and registering or allowing a null
 * evoke callback.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.widget.TextView;

import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.OnEvokeCallback;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;

public interface WbxBizActivityDelegate {
    void allowNullCallback();

    WidgetDecoration getButtonDecoration();

    void onCallback(final Status status, final String display);

    void setButtonWidgetDecorationByEnable(TextView tvButton, boolean enable);

    void setButtonWidgetDecorationByEnable(TextView tvButton, boolean enable, int unableTextColor, int unableBackgroundDrawableRes);

    void setButtonWidgetDecorationEnable(TextView tvButton);

    void setEvokeCallback(OnEvokeCallback callback);
}
