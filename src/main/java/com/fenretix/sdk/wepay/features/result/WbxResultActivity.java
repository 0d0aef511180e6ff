/*
 * Shows a fixed success message with a finish button. Pressing back or the button removes the
 * current business from the controller's queue and starts the next one. The page label changes
 * when the evoke's password-check type is bank card binding.
 */
package com.fenretix.sdk.wepay.features.result;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxControllerActivityDelegate;
import com.fenretix.sdk.wepay.widget.ContentLoadingProgressView;
import com.fenretix.utils.extentions.ViewX;

/**
 * 操作结果页面
 */
public class WbxResultActivity extends WbxBizBaseAppCompatActivity implements ViewX.OnClickRestrictedListener {

    public ContentLoadingProgressView progressView;
    public Button finishButton;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        WbxControllerActivityDelegate c;
        EvokeCode evokeCode;
        // When the flow started from ACCESS_SAFETY, two entries are removed. First the current
        // evoke code is removed, then CHECK_PASSWORD is removed from the controller that the first
        // removal returns. Otherwise only the current evoke code is removed.
        if (getWbxBundle().getOriginEvokeCode() == EvokeCode.ACCESS_SAFETY) {
            c = getWbxController().removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode());
            evokeCode = EvokeCode.CHECK_PASSWORD;
        } else {
            c = getWbxController();
            evokeCode = getWbxBundle().getEvokeCode();
        }
        // super.onBackPressed has already run, so the queue is changed after the base class
        // handles back.
        c.removeLeftLinkedQueueWithBusiness(evokeCode)
                .nextBusiness();
    }

    @Override
    public void onClickRestricted(View v) {
        // The finish button takes the same path as the back key.
        onBackPressed();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        progressView = findViewById(R.id.webox_sdk_contentLoadingProgressView);
        finishButton = findViewById(R.id.wbx_btn_finish);

    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        if (CheckPasswordType.BIND_BANK_CARD == getWbxBundle().getEvoke().getCheckPwdType()) {
            getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_add_bank_card);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(false);
        }
        progressView.setTextLabel(
                ContentLoadingProgressView.Status.SUCCESS,
                getString(R.string.wbx_sdk_successful_operation_hint)
        );
        // The finish button is decorated as enabled from the start, since there is nothing left to
        // wait for.
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(finishButton, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, finishButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is attached only while the activity is resumed and removed in onPause.
        ViewX.setOnClickRestrictedListener(this, finishButton);
    }

}
