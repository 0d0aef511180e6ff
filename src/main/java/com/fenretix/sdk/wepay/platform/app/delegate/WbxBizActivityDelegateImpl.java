/*
 * Per-activity delegate that keeps the caller's evoke callback and styles the activity's buttons.
 * On creation it wraps the style service's BUTTON decoration in a WidgetDecorationDelegate. On
 * each resume it finishes the activity when no callback is stored, unless allowNullCallback was
 * called first. onCallback forwards a status and message to the stored callback, and
 * onActivityDestroyed clears that reference. The button helpers either apply the decoration's
 * background and text colors as they are, or swap them for a disabled look built from a color
 * resource, keeping the original corner radii where the API level allows reading them.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.api.ServiceManager;
import com.fenretix.sdk.wepay.kernel.biz.OnEvokeCallback;
import com.fenretix.sdk.wepay.platform.decoration.WidgetCate;
import com.fenretix.sdk.wepay.platform.decoration.WidgetDecoration;
import com.fenretix.sdk.wepay.platform.decoration.impl.WidgetDecorationDelegate;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;

public class WbxBizActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements WbxBizActivityDelegate {
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBizBundleActivityDelegate;

    /**
     * Set by setEvokeCallback, read by onActivityResumed and onCallback, and nulled in
     * onActivityDestroyed.
     */
    private OnEvokeCallback mOnEvokeCallback;
    /**
     * Null until onActivityCreated runs, so getButtonDecoration and both button styling overloads
     * must be called after creation.
     */
    private WidgetDecoration mWidgetDecorationDelegate;
    /**
     * Once set by allowNullCallback it stays true; nothing in this class resets it.
     */
    private boolean allowNullCallback;

    @Override
    public void allowNullCallback() {
        allowNullCallback = true;
    }

    @Override
    public WidgetDecoration getButtonDecoration() {
        return this.mWidgetDecorationDelegate;
    }

    /**
     * Builds the default button decoration from the style service on every creation, replacing any
     * earlier one.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // 默认
        this.mWidgetDecorationDelegate = new WidgetDecorationDelegate(ServiceManager.getStyleApi().getWidgetDecoration(WidgetCate.BUTTON));
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.mOnEvokeCallback = null;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Checked on every resume, not only the first, so the page closes whenever no callback is
        // stored; calling allowNullCallback before resume keeps it open.
        if (mOnEvokeCallback == null && !allowNullCallback) {
            activity.finish();
        }
    }

    @Override
    public void onCallback(Status status, String message) {
        // Runs through ObjectX.safeRun with the stored callback, which is null after
        // onActivityDestroyed.
        ObjectX.safeRun(this.mOnEvokeCallback, callback -> callback.onCallback(status, message));
    }

    @Override
    public void setButtonWidgetDecorationByEnable(TextView view, boolean dece) {
        // Uses the SDK's no-click color for the disabled background and white as the text default.
        setButtonWidgetDecorationByEnable(view, dece, R.color.wbx_sdk_btnNoClick, R.color.wbx_sdk_white);
    }

    @Override
    public void setButtonWidgetDecorationByEnable(TextView view, boolean decoration, int bgDefaultResId, int textColorDefaultResId) {
        // Disabled background color, resolved against the view's context; it is also used below to
        // derive the disabled text color.
        int bgDisableColor = ContextCompat.getColor(view.getContext(), bgDefaultResId);

        Drawable background = mWidgetDecorationDelegate.getBackground();
        // getCornerRadii needs API 24, so on older devices a gradient background falls through to
        // the ColorDrawable branch and loses its rounded corners when disabled.
        if (background instanceof GradientDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            float[] radii = ((GradientDrawable) background).getCornerRadii();
            // Two stops of the same color give a flat fill that keeps the original radii; the
            // drawable is built even when enabled but is only used when decoration is false.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgDisableColor, bgDisableColor});
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadii(radii);

            if (!decoration) {
                background = drawable;
            }
        } else if (background instanceof StateListDrawable && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            StateListDrawable stateListDrawable = ((StateListDrawable) background);
            int stateCount = stateListDrawable.getStateCount();
            // Corners stay square if no state drawable is a GradientDrawable; otherwise the first
            // GradientDrawable found supplies the radii.
            float[] radii = new float[]{0, 0, 0, 0, 0, 0, 0, 0};
            for (int index = 0; index < stateCount; index++) {
                Drawable stateDrawable = stateListDrawable.getStateDrawable(index);
                if (stateDrawable instanceof GradientDrawable) {
                    radii = ((GradientDrawable) stateDrawable).getCornerRadii();
                    break;
                }
            }

            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{bgDisableColor, bgDisableColor});
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadii(radii);

            if (!decoration) {
                background = drawable;
            }
        } else if (!decoration) {
            background = new ColorDrawable(bgDisableColor);
        }
        // When decoration is true, the decoration's own background is applied unchanged in every
        // branch.
        view.setBackground(background);

        ColorStateList textColors = mWidgetDecorationDelegate.getTextColor();
        // The disabled text color comes from AndroidX.getNegativeStateEnabledColor, applied to the
        // decoration's text colors and the disabled background color, then wrapped as a
        // single-color list.
        ColorStateList negativeTextColors = ColorStateList.valueOf(AndroidX.getNegativeStateEnabledColor(textColors, bgDisableColor));
        view.setTextColor(decoration ? textColors : negativeTextColors);
    }

    @Override
    public void setButtonWidgetDecorationEnable(TextView view) {
        // Forces the enabled look; the color resources are passed only because the full overload
        // takes them.
        setButtonWidgetDecorationByEnable(view, true, R.color.wbx_sdk_btnNoClick, R.color.wbx_sdk_white);
    }

    @Override
    public void setEvokeCallback(OnEvokeCallback callback) {
        this.mOnEvokeCallback = callback;
    }
}
