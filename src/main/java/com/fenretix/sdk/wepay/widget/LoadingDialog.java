/*
 * A non-cancelable AlertDialog that shows the common loading layout. On creation it gives the body
 * a dark or light rounded background, depending on the system night-mode setting read from
 * UiModeManager, and tints the progress bar's indeterminate drawable.
 */
package com.fenretix.sdk.wepay.widget;

import android.app.AlertDialog;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenretix.sdk.wepay.R;

public class LoadingDialog extends AlertDialog implements DismissDialog {

    public LoadingDialog(Context context) {
        super(context, R.style.Wbx_SDK_Theme_Dialog_Loading);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbx_sdk_dialog_common_loading);

        ViewGroup body = findViewById(R.id.body);
        UiModeManager uiModeMgr = (UiModeManager) getContext().getSystemService(Context.UI_MODE_SERVICE);
        // Only MODE_NIGHT_YES picks the dark background. Auto or any other mode falls back to the
        // light one.
        boolean isNightMode = uiModeMgr.getNightMode() == UiModeManager.MODE_NIGHT_YES;
        Drawable background = ContextCompat.getDrawable(getContext(),
                isNightMode ? R.drawable.wbx_sdk_bg_333333_r10 : R.drawable.wbx_sdk_bg_ffffff_r10);
        body.setBackground(background);

        ContentLoadingProgressBar loadingProgressBar = findViewById(R.id.webox_loadingProgressBar);
        // 设置底层颜色
        loadingProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getContext(), R.color.wbx_sdk_ea6222), PorterDuff.Mode.MULTIPLY);
        // Back presses and outside touches do not close this dialog. It stays up until dismiss is
        // called.
        setCancelable(false);
    }
}
