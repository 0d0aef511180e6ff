/*
 * Runs the two-step set-payment-password screen: the first full entry is weak-checked and kept in
 * the presenter, and the second entry must match it before the presenter submits it. The
 * presenter's stored password marks the step: empty means first entry, non-empty means
 * confirmation. Back press, a mismatch and a weak-password failure all clear it again. When
 * agreements are enabled, input is allowed only while the checkbox state, kept as a view tag, is
 * checked. Tapping an agreement title opens AgreementActivity, and its result is merged back into
 * the bundle's evoke data. The input callback and the checkbox listener are bound only between
 * onResume and onPause.
 */
package com.fenretix.sdk.wepay.features.password;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AgreementBean;
import com.fenretix.sdk.wepay.domain.bean.AgreementResultBean;
import com.fenretix.sdk.wepay.features.agreement.AgreementActivity;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.kernel.biz.BusinessNode;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.bo.CheckPasswordType;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokePlusData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.platform.app.Navigation;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.mvp.annotations.InjectPresenter;
import com.fenretix.sdk.wepay.platform.mvp.annotations.MixinPresenter;
import com.fenretix.sdk.wepay.widget.FenretixPasswordInputView;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ListX;
import com.fenretix.utils.extentions.MapX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

import java.util.List;

/**
 * 设置支付密码
 */
@MixinPresenter(SetupPwdPresenterImpl.class)
public class SetupPwdActivity extends WbxBizBaseAppCompatActivity implements SetupPwdView, FenretixPasswordInputView.OnGeneratePasswordCallback,
        ViewX.OnClickRestrictedListener {

    @InjectPresenter
    private SetupPwdPresenter mSetupPwdPresenter;
    /**
     * 密码输入框
     */
    public FenretixPasswordInputView passwordInput;
    /**
     * 授权条款布局
     */
    public LinearLayoutCompat agreementLayout;
    /**
     * 是否同意协议勾选图片
     */
    public AppCompatImageButton agreementCheckImage;
    /**
     * 协议内容文本（富文本）
     */
    public AppCompatTextView agreementText;

    /**
     * The handler is created on the first get() only, so onDestroy can skip clearing one that was
     * never made.
     */
    public final Lazy<Handler> mainHandler = new Lazy<>(() -> new Handler(Looper.getMainLooper()));

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_set_pwd;
    }

    @Override
    public boolean isEnableAgreement() {
        // Agreements apply only when the evoke data carries no check-password type or carries
        // UNKNOWN; any other type hides the agreement layout and leaves input ungated.
        CheckPasswordType checkPwdType = getWbxBundle().getEvoke().getCheckPwdType();
        return checkPwdType == null
                || checkPwdType == CheckPasswordType.UNKNOWN;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1231 is the same request code that the agreement span passes to Navigation; a result
        // without data, or without a KEY_BEAN bean, is ignored.
        if (requestCode == 1231 && data != null) {
            AgreementBean bean = data.getParcelableExtra("KEY_BEAN");
            if (null == bean) return;

            AgreementResultBean agreementResult = getWbxBundle().getEvoke().getPlus().getAgreementResultBean();
            // 将结果替换并写入到需要确认的"AgreementResultBean"
            List<AgreementBean> agreements = ListX.map(agreementResult.getAgreementList(),
                    it -> it.equals(bean) ? bean : it);
            // The copies are rebuilt from the inside out: agreement result, then plus data, then
            // evoke data. Each copy gets a map naming the one field to override, and the outermost
            // copy is written back to the bundle.
            agreementResult = agreementResult.copy(MapX.toMap(
                            new Pair<>("agreementList", agreements)
                    )
            );
            EvokePlusData plusBusinessData = getWbxBundle().getEvoke().getPlus().copy(
                    MapX.toMap(
                            new Pair<>("agreementResultBean", agreementResult)
                    )
            );
            EvokeData businessData = getWbxBundle().getEvoke().copy(
                    MapX.toMap(
                            new Pair<>("plus", plusBusinessData)
                    )
            );
            getWbxBundle().updateBranchEvokeData(businessData);
            // The checkbox becomes checked only when every agreement in the updated result is
            // confirmed, and unchecked otherwise.
            boolean result = agreementResult.isAllConfirmed();
            agreementCheckImage.setImageResource(
                    result ? R.drawable.wbx_sdk_icon_checkbox_selected2
                            : R.drawable.wbx_sdk_icon_checkbox_unselected2
            );
            setAgreementChecked(result);
        }
    }

    @Override
    public void onBackPressed() {
        // In the confirmation step, back returns to the first entry instead of leaving the screen.
        if (!TextUtils.isEmpty(mSetupPwdPresenter.getPassword())) {
            resetUi();
        } else {
            // For an auth item, back reports a FAIL callback with the user-cancelled message and
            // disposes the whole business controller.
            if (getWbxBundle().isAuthItem()) {
                // 回调认证取消并结束业务.
                getWbxBizActivityDelegate().onCallback(Status.FAIL, getString(R.string.wbx_sdk_biz_user_canceled_authentication_hint));
                getWbxController().disposeBusinessController();
                return;
            }

            // Only when going back is allowed does back ask for confirmation; when the origin is
            // AUTO_CHECK_CER, back in the first step does nothing.
            if (TextUtils.isEmpty(mSetupPwdPresenter.getPassword())
                    && canGoBack()) {
                getWbxFailureHandler().postShowAlertDialog(getString(R.string.wbx_sdk_whether_to_give_up_setting_password_hint),
                        getString(R.string.wbx_sdk_no),
                        getString(R.string.wbx_sdk_yes),
                        dialog -> dialog.setOnConfirmClickListener(v -> {
                            // Confirming runs the default back handling, then drops this queued
                            // business and continues with the next one.
                            super.onBackPressed();
                            getWbxController().removeLeftLinkedQueueWithBusiness(getWbxBundle().getEvokeCode()).nextBusiness();
                        }));
            }

        }
    }

    @Override
    public void onClickRestricted(View view) {
        // Only checkbox clicks are handled here.
        if (agreementCheckImage == view) {
            // While some agreement is still unconfirmed, the tap opens the agreements page instead
            // of toggling; once all are confirmed, it flips the tag and the icon together.
            if (!getWbxBundle().getEvoke().getPlus().getAgreementResultBean().isAllConfirmed()) {
                mSetupPwdPresenter.startNeedConfirmAgreementsPage();
            } else {
                boolean result = isAgreementChecked();
                agreementCheckImage.setImageResource(
                        !result ? R.drawable.wbx_sdk_icon_checkbox_selected2
                                : R.drawable.wbx_sdk_icon_checkbox_unselected2
                );
                setAgreementChecked(!result);
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applies the window flags supplied by WbxContext to this screen's window.
        getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending delayed reset tasks are removed so none of them runs after destroy; the lazy
        // holder is disposed afterwards.
        if (mainHandler.isInitialized()) {
            mainHandler.get().removeCallbacksAndMessages(null);
        }
        mainHandler.dispose();
    }

    @Override
    public void onFailureCheckWeakPassword(String failureReason) {
        // A weak password clears both the stored and the typed value, so the next entry is treated
        // as a first entry again. An empty reason falls back to the generic weak-password message.
        mSetupPwdPresenter.setPassword(StringX.empty());
        passwordInput.setPassword(StringX.empty());
        passwordInput.setErrorText(TextUtils.isEmpty(failureReason) ? getString(R.string.wbx_sdk_easy_password_hint) : failureReason);
        passwordInput.setMessageText(getString(R.string.wbx_sdk_set_new_password_hint));
        passwordInput.disposePasswordKeyboardCache();
        ObjectX.safeRun(getSupportActionBar(), actionBar -> actionBar.setDisplayHomeAsUpEnabled(canGoBack()));
    }

    @Override
    public void onGenerate(View passwordInputView, String input) {
        // Empty input is ignored.
        if (TextUtils.isEmpty(input)) return;

        // Mismatch in the confirmation step: loading is shown for 1000 ms, then the screen goes
        // back to the first entry with a "please enter again" error, and the agreement layout is
        // shown again if agreements apply.
        if (!TextUtils.isEmpty(mSetupPwdPresenter.getPassword())
                && !input.equals(mSetupPwdPresenter.getPassword())) {
            getWbxFailureHandler().handlerLoading(true);
            mainHandler.get().postDelayed(() -> {
                getWbxFailureHandler().handlerLoading(false);
                mSetupPwdPresenter.setPassword(StringX.empty());
                passwordInput.setErrorText(getString(R.string.wbx_sdk_please_enter_again_hint));
                passwordInput.setPassword("");
                passwordInput.setMessageText(getString(R.string.wbx_sdk_set_new_password_hint));
                passwordInput.disposePasswordKeyboardCache();
                ObjectX.safeRun(getSupportActionBar(), actionBar -> actionBar.setDisplayHomeAsUpEnabled(canGoBack()));
                ViewX.visibleOrInvisible(agreementLayout, isEnableAgreement());
            }, 1000);
        } else {

            // Runs for a first entry or for a confirmation that matches; the block runs once the
            // presenter invokes it after the weak-password check.
            mSetupPwdPresenter.checkWeakPassword(input, () -> {
                // First entry: the password is stored and the field cleared for confirmation. The
                // up arrow is forced on so back can return to the first step, and the agreement
                // layout is hidden.
                if (TextUtils.isEmpty(mSetupPwdPresenter.getPassword())) {
                    mSetupPwdPresenter.setPassword(input);
                    passwordInput.setErrorText("");
                    passwordInput.setPassword("");
                    passwordInput.setMessageText(getString(R.string.wbx_sdk_confirm_the_new_password_again_hint));
                    passwordInput.disposePasswordKeyboardCache();
                    ObjectX.safeRun(getSupportActionBar(), actionBar -> actionBar.setDisplayHomeAsUpEnabled(true));
                    ViewX.invisible(agreementLayout);
                } else {
                    // Matching confirmation: the password is stored again and submitted, and the
                    // keyboard cache is cleared in the presenter's callback.
                    mSetupPwdPresenter.setPassword(input);
                    mSetupPwdPresenter.onHttpPayPassword(() -> {
                        passwordInput.disposePasswordKeyboardCache();
                    });
                }
            });
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();

        passwordInput = findViewById(R.id.webox_setPwd_pwd_input);
        agreementLayout = findViewById(R.id.layout_agreement);
        agreementCheckImage = findViewById(R.id.iv_check);
        agreementText = findViewById(R.id.tv_agreement);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);

        getWbxSupportBar().getLabelTextView().setText(R.string.wbx_sdk_title_set_payment_password);
        // resetUi puts the screen in the first-entry state; the allow-input check is passed as a
        // function, so it is evaluated on each input attempt rather than once.
        resetUi();
        passwordInput.setAllowInput(() -> !isEnableAgreement() || isAgreementChecked());
    }

    @Override
    public void onInputForbiddenAttempt() {
        // The shake runs only when the checkbox is unchecked, which is when input was blocked by
        // the agreement gate.
        if (!isAgreementChecked()) {
            mSetupPwdPresenter.showAgreementShakeAnimation(agreementLayout);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The callbacks are unbound while paused, so no password is generated or checkbox toggled
        // then.
        passwordInput.setOnGeneratePasswordCallback(null);
        ViewX.setOnClickRestrictedListener(null, agreementCheckImage);
    }

    @Override
    public void onResume() {
        super.onResume();
        passwordInput.setOnGeneratePasswordCallback(this);
        ViewX.setOnClickRestrictedListener(this, agreementCheckImage);
    }

    @Override
    public void onTipUi() {
        passwordInput.setMessageText(getString(R.string.wbx_sdk_set_password_for_payment_verification_hint));
        passwordInput.setPassword("");
    }

    @Override
    public void resetUi() {
        // Returns to the first-entry state: the stored password, the typed text and the keyboard
        // cache are cleared, the wallet id is set, and the agreement layout's visibility follows
        // isEnableAgreement.
        ObjectX.safeRun(getSupportActionBar(), actionBar -> actionBar.setDisplayHomeAsUpEnabled(canGoBack()));
        passwordInput.setMessageText(getString(R.string.wbx_sdk_set_new_password_hint));
        passwordInput.setWalletId(KeyStorage.getInstance().getWallet().getWalletId());
        passwordInput.setTitleText(StringX.empty());
        passwordInput.setPassword(StringX.empty());
        passwordInput.disposePasswordKeyboardCache();
        mSetupPwdPresenter.setPassword(StringX.empty());
        ViewX.visibleOrInvisible(agreementLayout, isEnableAgreement());
    }

    @Override
    public void setAgreementCheckboxChecked(boolean checked) {
        // Posted to the UI thread and skipped once the activity is finishing; the tag and the icon
        // are kept in step.
        AndroidX.runOnUiThread(() -> {
            if (isFinishing()) return;
            setAgreementChecked(checked);
            agreementCheckImage.setImageResource(
                    checked ? R.drawable.wbx_sdk_icon_checkbox_selected2
                            : R.drawable.wbx_sdk_icon_checkbox_unselected2
            );
        }, true);
    }

    @Override
    public void setAgreementRichText(List<AgreementBean> agreementList) {
        AndroidX.runOnUiThread(() -> {
            if (isFinishing()) return;
            // An empty list hides the agreement layout entirely and leaves the text as it was.
            if (agreementList.isEmpty()) {
                ViewX.gone(agreementLayout);
                return;
            }

            // Builds the agree prefix followed by the titles separated by "、". With three titles
            // A, B and C, the text reads prefix + "A、B、C".
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(new SpannableString(getString(R.string.wbx_sdk_agree)));
            for (int i = 0; i < agreementList.size(); i++) {
                final AgreementBean agreement = agreementList.get(i);
                String agreementTitle = agreement.getTitle();
                SpannableString span = new SpannableString(agreementTitle);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        EvokeData branchEvokeData = getWbxBundle().getEvoke();
                        // The AGREEMENT_CONFIRM node is built from the branch evoke data at tap
                        // time, not at build time.
                        BusinessNode node = new BusinessNode(EvokeCode.AGREEMENT_CONFIRM, branchEvokeData);
                        AgreementResultBean agreementResultBean = branchEvokeData.getPlus().getAgreementResultBean();

                        int requestCode = 1231;
                        Intent extras;
                        WbxBizBaseAppCompatActivity activity;
                        EvokeCode code;
                        List<AgreementBean> agreementList;
                        int index;
                        // 优先使用待确认列表中的同一协议项
                        if (null != agreementResultBean
                                && null != (agreementList = agreementResultBean.getAgreementList())
                                && !agreementList.isEmpty()
                                && (index = agreementList.indexOf(agreement)) > -1) {
                            AgreementBean bean = agreementList.get(index);
                            activity = SetupPwdActivity.this;
                            code = getWbxBundle().getOriginEvokeCode();
                            extras = node.getEvoke().getPlus().getExtras().putExtra("KEY_BEAN", bean);
                        } else {
                            activity = SetupPwdActivity.this;
                            code = getWbxBundle().getOriginEvokeCode();
                            extras = node.getEvoke().getPlus().getExtras().putExtra("KEY_BEAN", agreement);
                        }
                        // Launched with request code 1231, so the page's result comes back through
                        // onActivityResult above.
                        Navigation.toActivity(activity, AgreementActivity.class, code, node, requestCode, extras);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // Removes the link underline and shadow; the color comes only from the
                        // ForegroundColorSpan below.
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                };
                // Both spans cover the whole title and use exclusive bounds, so they do not spread
                // onto the "、" separator appended after it.
                span.setSpan(clickableSpan, 0, agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置高亮颜色
                span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.wbx_sdk_agreement_color)), 0, agreementTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.append(span);
                if (i < agreementList.size() - 1) builder.append(new SpannableString("、"));
            }

            // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent
            // highlight hides the pressed-link background.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
            agreementText.setHighlightColor(getResources().getColor(android.R.color.transparent));
            agreementText.setText(builder);
        }, true);
    }

    public final void setAgreementChecked(Boolean checked) {
        // The checkbox state lives in a view tag under a dedicated id key, not in a field.
        agreementCheckImage.setTag(R.id.wbx_sdk_tag_check_agreement_state, checked);
    }

    public final boolean canGoBack() {
        // Going back is blocked only when the origin evoke code is AUTO_CHECK_CER.
        return getWbxBundle().getOriginEvokeCode() != EvokeCode.AUTO_CHECK_CER;
    }

    public final boolean isAgreementChecked() {
        Object tag = agreementCheckImage.getTag(R.id.wbx_sdk_tag_check_agreement_state);
        // No tag yet reads as unchecked.
        return null != tag && (boolean) tag;
    }


}
