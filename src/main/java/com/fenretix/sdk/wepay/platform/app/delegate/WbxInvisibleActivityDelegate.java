package com.fenretix.sdk.wepay.platform.app.delegate;

import android.animation.ObjectAnimator;

import com.fenretix.sdk.wepay.utlis.ShadowColor;

/**
 * Translucent screens: the shadow colour behind the content and its fade.
 */
public interface WbxInvisibleActivityDelegate {
    ShadowColor getShadowColor();

    void setShadowColorBeginCreated(ShadowColor shadowColor);

    ObjectAnimator getDecorViewBackgroundColorAnim(int[] argb);
}
