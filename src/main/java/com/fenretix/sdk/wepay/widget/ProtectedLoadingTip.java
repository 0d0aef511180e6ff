package com.fenretix.sdk.wepay.widget;

import android.app.Activity;

/**
 * The loading tip over SDK screens. Without an activity the top one is meant; a flag of 0 and the
 * excluded classes pick which activities are left alone.
 */
public interface ProtectedLoadingTip {
    void show();

    void show(Activity activity);

    void show(Class<? extends Activity>[] excludedActivityClzs);

    void show(int flag, Class<? extends Activity>[] excludedActivityClzs);

    void showForSdkActivity();

    void hide();

    void hide(Activity activity);

    void hide(Class<? extends Activity>[] excludeClasses);

    void hide(int flag, Class<? extends Activity>[] excludeActivityClzs);

    void hideNonSdkActivity();

    boolean isShowing(Activity activity);
}
