/*
 * Runs the screen where the user enters an ID number and an SMS code, either to install or update
 * a certificate or to pass identity authentication. Each field edit goes through a text watcher
 * into the injected authentication presenter, which stores the value and sends the requests. The
 * presenter calls back through this view's methods to update the send button countdown, flash a
 * field border, or show the success dialog. Watchers and click listeners are attached in onResume
 * and removed in onPause, so input reaches the presenter only while the screen is in front.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenterApi;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.bo.CertStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.UserData;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.function.TextWatcherAdapter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.utlis.PhoneUtils;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.widget.ClearEditTextView;
import com.fenretix.sdk.wepay.widget.FormatNumberByIdentificationNumber;
import com.fenretix.sdk.wepay.widget.FormatNumberByPhoneNumber;
import com.fenretix.utils.effects.EffectUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Locale;

/**
 * Mixing in both presenters is what fills the InjectPresenter fields below and in
 * AuthenticationPresenter; the cooldown presenter is also queried directly here through isCooling
 * and disposeTimer.
 */
@MixinPresenter({AuthenticationPresenter.class, SmsAuthCodeCoolTimePresenter.class})
public class AuthenticationActivity extends WbxBizBaseAppCompatActivity
        implements AuthenticationApi
        , ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private AuthenticationPresenterApi mAuthenticationPresenterApi;
    @InjectPresenter
    private SmsAuthCodeCoolTimePresenterApi mSmsAuthCodeCoolTimePresenterApi;
    /**
     * 身份证输入框
     */
    public ClearEditTextView identificationNumberEdit;
    /**
     * 短信验证码输入框
     */
    public ClearEditTextView smsCaptchaEdit;
    /**
     * 预留手机号文本
     */
    public TextView mobileText;
    /**
     * 发送短信按钮
     */
    public Button sendSmsButton;
    /**
     * 安装证书按钮
     */
    public Button installCertButton;

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_authentication;
    }

    /**
     * 身份证输入框 文字变化监听器
     */
    public final TextWatcherAdapter identificationNumberWatcher = new TextWatcherAdapter() {

        // The value goes to the presenter before the button check, so the presenter's stored ID
        // number is current when install is clicked; the presenter removes spaces from it.
        @Override
        public void afterTextChanged(Editable editable) {
            mAuthenticationPresenterApi.setIdentificationNumber(editable);
            checkSubmitBtnEnableState();
        }
    };

    /**
     * 短信验证码输入框 文字变化监听器
     */
    public final TextWatcherAdapter smsCaptchaWatcher = new TextWatcherAdapter() {

        @Override
        public void afterTextChanged(Editable editable) {
            // The same order as the ID watcher: store the code, then recompute whether both fields
            // are filled.
            mAuthenticationPresenterApi.setSmsCaptchaCode(editable);
            checkSubmitBtnEnableState();
        }
    };

    @Override
    public void onInitView() {
        super.onInitView();

        identificationNumberEdit = findViewById(R.id.webox_edit_authentication_num);
        smsCaptchaEdit = findViewById(R.id.webox_edit_authentication_msgCode);
        mobileText = findViewById(R.id.mobile);
        sendSmsButton = findViewById(R.id.webox_btn_authentication_send);
        installCertButton = findViewById(R.id.webox_btn_authentication_install);

        // Runs as soon as the views are bound, so the install button's look matches the starting
        // field contents before any watcher is attached.
        checkSubmitBtnEnableState();
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        // 设置标题
        getWbxSupportBar().getLabelTextView()
                .setText(R.string.wbx_sdk_page_label_for_authentication);

        // setFilters replaces the whole filter array, so these formatters become the only input
        // filters on the two views.
        mobileText.setFilters(new InputFilter[]{new FormatNumberByPhoneNumber(mobileText)});
        identificationNumberEdit.setFilters(new InputFilter[]{new FormatNumberByIdentificationNumber(identificationNumberEdit)});

        sendSmsButton.setText(R.string.wbx_sdk_fetch_sms_code);

        EvokeData evokeBO = getWbxBundle().getEvoke();

        UserData userBO = evokeBO.getPlus().getUserBO();

        // Shows the masked mobile description from the evoke user data after
        // PhoneUtils.fixMaskPhoneNumber adjusts it, rather than any number typed here.
        mobileText.setText(PhoneUtils.fixMaskPhoneNumber(userBO.getMobileDesc()));

        // The hint is built from four parts: the enter hint, the user's real name, the "of" text
        // and the ID number hint.
        identificationNumberEdit.setHint(new StringBuilder()
                .append(getString(R.string.wbx_sdk_enter_hint))
                .append(userBO.getRealName())
                .append(getString(R.string.wbx_sdk_of_hint))
                .append(getString(R.string.wbx_sdk_id_number_hint))
        );

        // 刷新倒计时
        if (CertStatus.INSTALL == evokeBO.getCertStatus()) {
            // With INSTALL the old timer is disposed before starting, so opening the install flow
            // always restarts the countdown rather than continuing an earlier one.
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            mAuthenticationPresenterApi.startSmsCodeCoolTimer();
        } else if (mSmsAuthCodeCoolTimePresenterApi.isCooling()) {
            // In any other status the timer starts only if the cooldown presenter reports it is
            // still cooling, so an idle screen keeps the plain fetch label set above.
            mAuthenticationPresenterApi.startSmsCodeCoolTimer();
        }

        AndroidX.runOnUiThread(() -> identificationNumberEdit.requestFocus(), true);
    }

    @Override
    public void onResume() {
        super.onResume();

        identificationNumberEdit.addTextChangedListener(identificationNumberWatcher);
        smsCaptchaEdit.addTextChangedListener(smsCaptchaWatcher);
        // The watchers are invoked once by hand with the current text, because edits made while
        // paused fired no callbacks; this resyncs the presenter and the install button on every
        // resume.
        identificationNumberWatcher.afterTextChanged(identificationNumberEdit.getText());
        smsCaptchaWatcher.afterTextChanged(smsCaptchaEdit.getText());
        // Clicks go through the restricted listener to onClickRestricted; the same call with null
        // in onPause detaches it.
        ViewX.setOnClickRestrictedListener(this, sendSmsButton, installCertButton);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        EvokeData evokeBO = getWbxBundle().getEvoke();
        if (CertStatus.INSTALL == evokeBO.getCertStatus()) {
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            mAuthenticationPresenterApi.startSmsCodeCoolTimer();
            // Android pauses an activity before delivering onNewIntent, so the watcher is detached
            // during this clear; the manual watcher call in onResume then pushes the empty code to
            // the presenter.
            ObjectX.safeRun(smsCaptchaEdit.getText(), Editable::clear);
        } else if (mSmsAuthCodeCoolTimePresenterApi.isCooling()) {
            mAuthenticationPresenterApi.startSmsCodeCoolTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Detaching here pairs with onResume, so repeated resumes never add a watcher twice.
        identificationNumberEdit.removeTextChangedListener(identificationNumberWatcher);
        smsCaptchaEdit.removeTextChangedListener(smsCaptchaWatcher);
        ViewX.setOnClickRestrictedListener(null, sendSmsButton, installCertButton);
    }

    @Override
    public void onRefreshSmsCodeCoolTime(boolean isTimeout, int lessSecond) {

        // Posted to the UI thread because callers include the timer tick and the presenter's
        // network failure callbacks.
        AndroidX.runOnUiThread(() -> {
            // A finished countdown is signalled by isTimeout or a negative lessSecond, such as the
            // -1 the presenter sends after a failed SMS request; that enables the button with the
            // resend label, while e.g. 42 keeps it disabled and shows "42s".
            sendSmsButton.setEnabled(isTimeout || lessSecond < 0);
            if (isTimeout || lessSecond < 0)
                sendSmsButton.setText(R.string.wbx_sdk_send_kaptcha_again);
            else
                sendSmsButton.setText(String.format(Locale.CHINA, "%ds", lessSecond));
        });
    }

    @Override
    public void onInstallCertSuccessfulDialog() {
        // The dialog needs a live window, so nothing is shown once the activity is finishing.
        if (isFinishing())
            return;
        Alert2ChooseDialog dialog = new Alert2ChooseDialog();
        dialog.showMessage(this,
                getString(R.string.wbx_sdk_biz_cert_installed_successfully_hint),
                "",
                getString(R.string.wbx_sdk_sure));

        dialog.setOnConfirmClickListener(s -> {
            // INSTALL moves on to the next business and disposes the controller; UPDATE steps back
            // without finishing the previous business and closes this screen; any other status
            // makes the confirm button do nothing.
            if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.INSTALL) {
                getWbxController().nextBusiness();
                getWbxController().disposeBusinessController();
            } else if (getWbxBundle().getEvoke().getCertStatus() == CertStatus.UPDATE) {
                getWbxController().prevBusiness(false);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When this screen is the auth item, backing out reports FAIL with the user-cancelled
        // message to the delegate and disposes the controller; otherwise it only steps back to the
        // previous business.
        if (getWbxBundle().isAuthItem()) {
            getWbxBizActivityDelegate()
                    .onCallback(Status.FAIL,
                            getString(R.string.wbx_sdk_biz_user_canceled_authentication_hint));
            getWbxController().disposeBusinessController();
        } else {
            getWbxController().prevBusiness();
        }
    }

    /**
     * 检测提交按钮是否可用
     */
    public final void checkSubmitBtnEnableState() {
        final Editable idInputEditable = identificationNumberEdit.getText();
        final Editable msgInputEditable = smsCaptchaEdit.getText();

        // TextUtils.isEmpty counts null as empty, so the button is decorated as enabled only when
        // both fields hold at least one character.
        boolean isEnable = !TextUtils.isEmpty(idInputEditable)
                /* 短信验证码为必填项 */
                && !TextUtils.isEmpty(msgInputEditable);

        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(installCertButton, isEnable);
    }

    @Override
    public void onEffectBorderTipFetchSmsCodeButton() {
        // Called by the presenter when an update install has no captcha id and no countdown is
        // running.
        EffectUtils.startBorderErrorTip(sendSmsButton, 0, 350);
    }

    @Override
    public void onEffectBorderTipSmsCaptchaEdit() {
        // Called by the presenter when install is clicked with an empty SMS code.
        EffectUtils.startBorderErrorTip(smsCaptchaEdit, 0, 350);
    }

    @Override
    public void onEffectBorderTipStartIdNumberEdit() {
        // Called by the presenter when install is clicked with an empty ID number; that check runs
        // before the SMS code check.
        EffectUtils.startBorderErrorTip(identificationNumberEdit, 0, 350);
    }

    @Override
    public void onClickRestricted(View v) {
        // All clicks are ignored while the support bar disallows business access.
        if (!getWbxSupportBar().isAllowBizAccessing())
            return;

        if (v == sendSmsButton) {
            // The countdown starts before the request so the button disables at once; on failure
            // the presenter disposes the timer and sends (true, -1) to restore the button, and on
            // success it starts the timer again.
            mAuthenticationPresenterApi.startSmsCodeCoolTimer();
            mAuthenticationPresenterApi.onHttpFetchSmsCode();
        } else if (v == installCertButton) {
            mAuthenticationPresenterApi.onHttpInstallCert();
        }
    }
}
