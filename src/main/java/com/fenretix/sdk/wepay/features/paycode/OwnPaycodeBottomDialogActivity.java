/*
 * Shows a bottom-anchored dialog screen with three buttons for the paycode page. onCreate binds
 * the buttons and onStart stretches the window across the bottom. Buttons react only between
 * onResume and onPause, and any click finishes the screen; only the close button reports RESULT_OK
 * to the caller.
 */
package com.fenretix.sdk.wepay.features.paycode;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.utils.extentions.ViewX;

public class OwnPaycodeBottomDialogActivity extends Activity implements ViewX.OnClickRestrictedListener {
    public Button useDescButton;
    public Button closePaycodeButton;
    public Button cancelButton;

    @Override
    public void finish() {
        super.finish();
        // Swaps in the slide-down fade-out exit animation each time the screen closes through this
        // method.
        overridePendingTransition(0, R.anim.wbx_sdk_anim_fade_out_down);
    }

    @Override
    public void onClickRestricted(View view) {
        if (useDescButton == view) {
            Navigation.toWbxWebActivity(this, "使用说明", WbxSdkConstants.INSTANCE.getEnvironment().getDirectionsForUseUrl());
        } else if (closePaycodeButton == view) {
            // Only this button reports RESULT_OK; the instructions and cancel buttons finish with
            // the default result.
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The enter animation is the counterpart of the exit animation used in finish.
        overridePendingTransition(R.anim.wbx_sdk_anim_fade_in_up, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wbx_sdk_activity_own_paycode_bottom);
        useDescButton = findViewById(R.id.useDescBtn);
        closePaycodeButton = findViewById(R.id.closePaycodeBtn);
        cancelButton = findViewById(R.id.cancel);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching here and reattaching in onResume means the buttons react only while the screen
        // is in the foreground.
        ViewX.setOnClickRestrictedListener(null, useDescButton, closePaycodeButton, cancelButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, useDescButton, closePaycodeButton, cancelButton);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Editing the window attributes in place makes the window span the full width, fit its
        // content and sit at the bottom.
        getWindow().getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getAttributes().gravity = Gravity.BOTTOM;
    }

}
