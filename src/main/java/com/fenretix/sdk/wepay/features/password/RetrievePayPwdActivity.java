/*
 * Collects an ID card number and has the presenter verify it before the business flow moves on.
 * The text watcher updates the verify button's state and pushes every edit into the presenter,
 * which keeps the number. A click on the verify button starts the presenter's request, and the
 * presenter calls back onEffectErrorTipIdentificationNumber when the input is rejected. The
 * watcher and the click listener are attached in onResume and removed in onPause, so input and
 * clicks are observed only while the screen is resumed.
 */
package com.fenretix.sdk.wepay.features.password;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.function.TextWatcherAdapter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.ClearEditTextView;
import com.fenretix.sdk.wepay.widget.FormatNumberByIdentificationNumber;
import com.fenretix.utils.effects.EffectUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

/**
 * 找回密码.
 */
@MixinPresenter(RetrievePayPwdPresenterImpl.class)
public class RetrievePayPwdActivity extends WbxBizBaseAppCompatActivity implements RetrievePayPwdView, ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private RetrievePayPwdPresenter mRetrievePayPwdPresenter;
    /**
     * 身份证号码输入框
     */
    public ClearEditTextView identificationInput;
    /**
     * 验证、下一步
     */
    public Button verifyButton;

    /**
     * On each change, the button decoration is recomputed from the field's full current text, and
     * the raw Editable goes to the presenter, which strips the spaces, so the presenter's number
     * follows the field while the watcher is attached.
     */
    public final TextWatcherAdapter textWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(verifyButton,
                    !TextUtils.isEmpty(identificationInput.getText()));
            mRetrievePayPwdPresenter
                    .setIdentificationNumber(s);
        }
    };

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_find_password;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the controller drops the queued business for this
        // screen's evoke code and continues with the next business.
        getWbxController().removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode()).nextBusiness();
    }

    @Override
    public void onClickRestricted(View view) {
        // Clicks are ignored while the support bar does not allow business access, so no request
        // is sent then.
        if (!getWbxSupportBar().isAllowBizAccessing()) return;
        mRetrievePayPwdPresenter.onHttpAuthID();
    }

    @Override
    public void onEffectErrorTipIdentificationNumber() {
        // Called by the presenter when the ID number is empty or too short, to mark the field with
        // the border error effect.
        EffectUtils.startBorderErrorTip(identificationInput, 0, 350);
    }

    @Override
    public void onInitView() {
        super.onInitView();

        identificationInput = findViewById(R.id.webox_edit_find_password);
        verifyButton = findViewById(R.id.webox_btn_verify);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_retrieve_payment_password);
        // Replaces any existing input filters with the ID-number formatting filter, which also
        // receives the field itself.
        identificationInput.setFilters(new InputFilter[]{
                new FormatNumberByIdentificationNumber(
                        identificationInput
                )
        });
        // Sets the initial button state from whatever text the field already holds, before the
        // watcher is attached in onResume.
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(verifyButton,
                !TextUtils.isEmpty(identificationInput.getText()));
        AndroidX.runOnUiThread(() -> identificationInput.requestFocus(), true);
    }

    @Override
    public void onPause() {
        super.onPause();

        ViewX.setOnClickRestrictedListener(null, verifyButton);
        identificationInput.removeTextChangedListener(textWatcher);
    }

    @Override
    public void onResume() {
        super.onResume();

        ViewX.setOnClickRestrictedListener(this, verifyButton);
        identificationInput.addTextChangedListener(textWatcher);
        // Adding a watcher does not fire it, so it is run once by hand; the button state and the
        // presenter's number then match text that was entered before resuming.
        textWatcher.afterTextChanged(identificationInput.getText());
    }

}
