/*
 * Combines failure handling, loading display and alert-dialog posting in one delegate type. It
 * also adds a switch for portrait orientation that has to be set before the activity is created.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import com.fenretix.sdk.wepay.platform.app.HandlerLoading;
import com.fenretix.sdk.wepay.platform.app.WbxPostAlertDialog;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;

public interface WbxFailureHandlerActivityDelegate extends FailureHandler, HandlerLoading, WbxPostAlertDialog {

    /**
     * 在{@link Activity#onCreate(Bundle)}之前设置{@link Activity}的 {@link Activity#setRequestedOrientation(int)} 方向为{@link SCREEN_ORIENTATION_PORTRAIT}
     */
    void setScreenOrientationPortraitBeforeCreated(boolean flag);
}
