/*
 * Contract for a delegate that decorates an activity's support toolbar. It has switches that must
 * be set before decoration runs, accessors for the label and decoration, a dark-background query,
 * throttled up-navigation, and a listener told when decoration completes.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;
import com.fenretix.utils.function.Supplier;

public interface WbxSupportBarActivityDelegate {
    /**
     * 允许对toolbar背景装饰
     */
    void allowToolbarDecorationBackground();

    /**
     * 禁用Indicator，不改变默认样式
     */
    void disableHomeAsUpIndicator();

    TextView getLabelTextView();

    WidgetDecorationDelegate getToolbarDecoration();

    boolean isAllowBizAccessing();

    boolean isDarkAppBarBackground();

    /**
     * Returns true when the delegate handled back navigation itself, and otherwise returns the
     * callback's result.
     */
    boolean onSupportNavigateUp(AppCompatActivity activity, Supplier<Boolean> callback);

    void onToolbarDecoration();

    void setOnToolbarDecorationListener(WbxSupportBarActivityDelegateImpl.OnToolbarDecorationListener onToolbarDecorationListener);
}
