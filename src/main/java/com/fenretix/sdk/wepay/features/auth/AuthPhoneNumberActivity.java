/*
 * Runs the SMS verification step of identity checks for bank cards. It shows the bound phone
 * number, masked unless it is the default number, and adds validity and security code fields only
 * when the current payment data requires card CVV. The check-password type and bind status decide
 * whether the new-card or the already-bound-card requests are used, both for fetching a code and
 * for submitting. While resumed, text watchers pass each field to the presenter and re-evaluate
 * the Next button. The cool-time presenter drives the fetch button's countdown through
 * onRefreshSmsCodeCoolTime.
 */
package com.fenretix.sdk.wepay.features.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenter;
import com.fenretix.sdk.wepay.features.SmsAuthCodeCoolTimePresenterApi;
import com.fenretix.sdk.wepay.kernel.biz.bo.BindCardStatus;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.function.TextWatcherAdapter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.ClearEditTextView;
import com.fenretix.sdk.wepay.widget.FormatDateByCreditCard;
import com.fenretix.sdk.wepay.widget.FormatNumberByPhoneNumber;
import com.fenretix.sdk.wepay.widget.TipDialog;
import com.fenretix.utils.effects.EffectUtils;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;

import java.util.Locale;

/**
 * 渠道WBXSDK-身份验证-短信验证码
 *
 */
@MixinPresenter({AuthPhoneNumberPresenterImpl.class, SmsAuthCodeCoolTimePresenter.class})
public class AuthPhoneNumberActivity extends WbxBizBaseAppCompatActivity implements AuthPhoneNumberView,
        ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private AuthPhoneNumberPresenter mAuthPhoneNumberPresenter;
    @InjectPresenter
    private SmsAuthCodeCoolTimePresenterApi mSmsAuthCodeCoolTimePresenterApi;

    public TextView mobileTextView;
    public RelativeLayout validityLayout;
    public RelativeLayout securityCodeLayout;
    public ClearEditTextView smsCodeEditText;
    // The validity and security code fields sit in layouts that onInitViewData shows only when
    // card CVV is required.
    public ClearEditTextView validityEditText;
    public ClearEditTextView securityCodeEditText;
    public Button fetchSmsCodeButton, nextButton;
    public ImageView validityTipImageView;
    public ImageView securityCodeTipImageView;

    // Next is enabled once an SMS code is entered. When card CVV is required, the validity must
    // also have at least 5 characters and the security code at least 3. For example, an entered
    // code with a 4-character validity keeps the button disabled. This runs on every watcher
    // change and once in onInitViewData.
    @Override
    public void checkSubmitBtnEnableState() {

        boolean isCardVerify = getWbxBundle().getEvoke().getPlus().getCurrentPaymentData().isBindCardCvv();

        boolean isEnable = !TextUtils.isEmpty(smsCodeEditText.getText());

        if (isCardVerify) {
            Editable validityEditable = validityEditText.getText();
            Editable securityCodeEditable = securityCodeEditText.getText();
            isEnable = isEnable && (!TextUtils.isEmpty(validityEditable) && validityEditable.length() >= 5)
                    && (!TextUtils.isEmpty(securityCodeEditable) && securityCodeEditable.length() >= 3);
        }
        getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(nextButton, isEnable);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_authentication_phone;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back always returns to the previous business step.
        getWbxController().prevBusiness();
    }

    @Override
    public void onClickRestricted(View view) {
        // Clicks are ignored while the support bar does not allow business access.
        if (!getWbxSupportBar().isAllowBizAccessing()) {
            return;
        }
        if (view == fetchSmsCodeButton) {
            // 短信验证码-请求验证码
            BindCardStatus bindCardStatus = getWbxBundle().getEvoke().getPlus().getCurrentPaymentData().getBindCardStatus();
            CheckPasswordType checkPasswordType = getWbxBundle().getEvoke().getCheckPwdType();

            // The new-card request is used for a bind-card check, or for a forget-password check
            // with no card bound; every other case uses the already-bound-card request. The same
            // test picks the submit path below and the timer setup in onInitViewData.
            if (checkPasswordType == CheckPasswordType.BIND_BANK_CARD
                    || (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD && bindCardStatus == BindCardStatus.UNBIND)) {
                mAuthPhoneNumberPresenter.onHttpFetchSmsCodeForNewBankCardBind();
            } else {
                mAuthPhoneNumberPresenter.onHttpFetchSmsCodeForAlreadyBoundBankCard();
            }
        } else if (view == nextButton) {
            // 短信验证码-下一步
            EvokeData evokeData = getWbxBundle().getEvoke();

            CheckPasswordType checkPasswordType = evokeData.getCheckPwdType();
            BindCardStatus bindCardStatus = evokeData.getPlus().getCurrentPaymentData().getBindCardStatus();

            // 身份认证跟随绑卡-新
            if (checkPasswordType == CheckPasswordType.BIND_BANK_CARD
                    || (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD && bindCardStatus == BindCardStatus.UNBIND)) {
                mAuthPhoneNumberPresenter.onHttpSubmitNewBankCardBind();
            }
            // 身份认证跟随忘记支付密码-已绑卡
            else if (checkPasswordType == CheckPasswordType.FORGET_PAYMENT_PASSWORD) {
                mAuthPhoneNumberPresenter.onHttpSubmitAlreadyBoundBankCard();
            }
            // 身份认证本身
            else {
                // Any other check type has no submit request on this screen, so the user gets a
                // long toast naming the type.
                AndroidX.showToast(this, String.format(Locale.CHINA, "身份认证不支持%s", checkPasswordType.getDesc()), Toast.LENGTH_LONG);
            }
        } else if (view == validityTipImageView) {
            // Both tip dialogs explain a card field and style their submit button as enabled
            // through the activity delegate.
            new TipDialog.Builder(this)
                    .setTitleLabel(R.string.wbx_sdk_validity_statement)
                    .setContentLabel(R.string.wbx_sdk_validity_statement_tip)
                    .setTipDrawable(R.drawable.wbx_sdk_bg_dialog_period_of_validity_tip)
                    .setCustomSubmitButton(button -> getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(button, true))
                    .build()
                    .show();
        } else if (view == securityCodeTipImageView) {
            new TipDialog.Builder(this)
                    .setTitleLabel(R.string.wbx_sdk_safety_code_description)
                    .setContentLabel(R.string.wbx_sdk_safety_code_description_tip)
                    .setTipDrawable(R.drawable.wbx_sdk_bg_dialog_security_code_tip)
                    .setCustomSubmitButton(button -> getWbxBizActivityDelegate().setButtonWidgetDecorationByEnable(button, true))
                    .build()
                    .show();
        }
    }

    @Override
    public void onEffectErrorTipRequestSmsCode() {
        // Each error-tip hook runs the same border effect on the view it refers to.
        EffectUtils.startBorderErrorTip(fetchSmsCodeButton, 0, 350);
    }

    @Override
    public void onEffectErrorTipSecurityCode() {
        EffectUtils.startBorderErrorTip(securityCodeEditText, 0, 350);
    }

    @Override
    public void onEffectErrorTipSmsCode() {
        EffectUtils.startBorderErrorTip(smsCodeEditText, 0, 350);
    }

    @Override
    public void onEffectErrorTipYYMM() {
        EffectUtils.startBorderErrorTip(validityEditText, 0, 350);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        mobileTextView = findViewById(R.id.wbx_tv_mobile);
        validityLayout = findViewById(R.id.layout_period_of_validity);
        securityCodeLayout = findViewById(R.id.layout_security_code);
        smsCodeEditText = findViewById(R.id.webox_edit_authentication_msg);
        validityEditText = findViewById(R.id.webox_edit_authentication_period_of_validity);
        securityCodeEditText = findViewById(R.id.webox_edit_authentication_security_code);
        fetchSmsCodeButton = findViewById(R.id.webox_btn_fetch_sms_code);
        nextButton = findViewById(R.id.webox_btn_authentication_next);
        validityTipImageView = findViewById(R.id.ic_period_of_validity_tip);
        securityCodeTipImageView = findViewById(R.id.ic_security_code_tip);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_verify_phone_number);

        EvokeData evokeData = getWbxBundle().getEvoke();
        String phoneNumber = evokeData.getPlus().getCurrentPaymentData().getBindCardPhone();
        // Set before setText, so the number shown below passes through FormatNumberByPhoneNumber.
        mobileTextView.setFilters(new InputFilter[]{new FormatNumberByPhoneNumber(mobileTextView)});
        // A default phone number is shown in full. Otherwise a number longer than 4 characters is
        // masked to its first 3 and last 4 characters, so 12345678901 becomes 123****8901. A
        // shorter or empty number leaves the text unchanged.
        if (evokeData.getPlus().getCurrentPaymentData().isDefaultPhoneNumber()) {
            mobileTextView.setText(phoneNumber);
        } else if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length() > 4) {
            StringBuilder sb = new StringBuilder();
            sb.append(phoneNumber.substring(0, 3)).append("****").append(phoneNumber.substring(phoneNumber.length() - 4));
            mobileTextView.setText(sb);
        }
        CheckPasswordType checkPwdType = evokeData.getCheckPwdType();
        BindCardStatus status = evokeData.getPlus().getCurrentPaymentData().getBindCardStatus();
        // New-card flows dispose any running timer and start a fresh cooldown on entry. Other
        // flows restart the countdown display only if a cooldown is still running.
        if (checkPwdType == CheckPasswordType.BIND_BANK_CARD || (checkPwdType == CheckPasswordType.FORGET_PAYMENT_PASSWORD && status == BindCardStatus.UNBIND)) {
            mSmsAuthCodeCoolTimePresenterApi.disposeTimer();
            mAuthPhoneNumberPresenter.startSmsCodeCoolTimer();
        } else {
            if (mSmsAuthCodeCoolTimePresenterApi.isCooling()) {
                mAuthPhoneNumberPresenter.startSmsCodeCoolTimer();
            }
        }

        // The card fields are shown only when CVV is required, and the validity field then gets a
        // credit-card date filter.
        if (evokeData.getPlus().getCurrentPaymentData().isBindCardCvv()) {
            ViewX.visible(validityLayout, securityCodeLayout);
            validityEditText.setFilters(new InputFilter[]{new FormatDateByCreditCard(validityEditText)});
        } else {
            ViewX.gone(validityLayout, securityCodeLayout);
        }

        // Sets the initial Next state from whatever the fields already contain.
        checkSubmitBtnEnableState();
        // Focus goes to the first field that needs input: validity when CVV is required, otherwise
        // the SMS code.
        AndroidX.runOnUiThread(() -> {
            if (evokeData.getPlus().getCurrentPaymentData().isBindCardCvv()) {
                validityEditText.requestFocus();
            } else {
                smsCodeEditText.requestFocus();
            }
        }, true);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Watchers and click listeners are attached only while resumed, so a paused screen sends
        // no field updates or clicks to the presenter.
        smsCodeEditText.removeTextChangedListener(smsCodeWatcher);
        validityEditText.removeTextChangedListener(validityWatcher);
        securityCodeEditText.removeTextChangedListener(securityCodeWatcher);
        ViewX.setOnClickRestrictedListener(null, fetchSmsCodeButton, nextButton, validityTipImageView, securityCodeTipImageView);
    }

    @Override
    public void onRefreshSmsCodeCoolTime(boolean finished, int nextSeconds) {
        // Posted to the UI thread because it changes the button. The button is enabled and reads
        // "send again" when the cooldown has finished or the seconds are negative. Otherwise it is
        // disabled and shows the remaining seconds, so 42 gives "42s".
        AndroidX.runOnUiThread(() -> {
            fetchSmsCodeButton.setEnabled(finished || nextSeconds < 0);
            if (finished || nextSeconds < 0) {
                fetchSmsCodeButton.setText(R.string.wbx_sdk_send_kaptcha_again);
            } else {
                fetchSmsCodeButton.setText(String.format(Locale.CHINA, "%ds", nextSeconds));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        smsCodeEditText.addTextChangedListener(smsCodeWatcher);
        validityEditText.addTextChangedListener(validityWatcher);
        securityCodeEditText.addTextChangedListener(securityCodeWatcher);
        // Watchers fire only on later edits, so each is called once here to push text already in
        // the field to the presenter and recompute Next.
        smsCodeWatcher.afterTextChanged(smsCodeEditText.getText());
        validityWatcher.afterTextChanged(validityEditText.getText());
        securityCodeWatcher.afterTextChanged(securityCodeEditText.getText());
        ViewX.setOnClickRestrictedListener(this, fetchSmsCodeButton, nextButton, validityTipImageView, securityCodeTipImageView);
    }

    // Each watcher rechecks the Next button and hands its field's text to the presenter, keeping
    // the presenter's copy current while the screen is resumed.
    public final TextWatcherAdapter smsCodeWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenter.setSmsCode(editable);
        }
    };

    public final TextWatcherAdapter validityWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenter.setCreditCardEffectiveDate(editable);
        }
    };

    public final TextWatcherAdapter securityCodeWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable editable) {
            checkSubmitBtnEnableState();
            mAuthPhoneNumberPresenter.setCreditCardSecurityCode(editable);
        }
    };
}
