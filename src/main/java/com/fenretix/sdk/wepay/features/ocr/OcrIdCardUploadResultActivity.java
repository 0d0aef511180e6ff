/*
 * A confirmation screen with one complete button. Tapping it finishes the activity, and onDestroy
 * then calls nextBusiness, so leaving by the button or by back both advance the flow. The click
 * listener is attached in onResume and removed in onPause.
 */
package com.fenretix.sdk.wepay.features.ocr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.utils.extentions.ViewX;

public class OcrIdCardUploadResultActivity extends WbxBizBaseAppCompatActivity implements ViewX.OnClickRestrictedListener {
    public Button completeButton;

    /**
     * Starts this screen from any Context with a plain explicit intent and no extras.
     */
    public static void goOcrIdCardUploadResultPage(Context context) {
        context.startActivity(new Intent(context, OcrIdCardUploadResultActivity.class));
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_upload_id_card_result;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClickRestricted(View v) {
        // The only registered view is completeButton, so every click finishes the screen.
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Advancing here rather than in the click handler makes back navigation and the button
        // take the same path.
        getWbxController().nextBusiness();
    }

    @Override
    public void onInitView() {
        super.onInitView();

        completeButton = findViewById(R.id.upload_id_card_result_complete);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_ocr_id_card_upload_result);

        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(completeButton, true);
    }

    @Override
    public void onPause() {
        super.onPause();
        ViewX.setOnClickRestrictedListener(null, completeButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, completeButton);
    }
}
