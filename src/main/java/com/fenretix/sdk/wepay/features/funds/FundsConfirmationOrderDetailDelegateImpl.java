/*
 * Drives the order-detail panel of the funds confirmation screen. It fills the title, amount, fee
 * and payment method from the bundle delegate's evoke data, and it shows or hides inputs whenever
 * the presenter reports a new pay auth type. Keys from the number keyboard arrive in onKeyChange;
 * after six blocks the value goes to the presenter, while the submit and switch buttons call the
 * presenter or the face verify delegate. Callbacks rely on order: onActivityCreated sets activity
 * and imageLoader, onActivityInitView binds views, onActivityInitViewData registers with
 * EhkBeltIdsApi.S and fills data, then resume and pause attach and detach click handling.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.CardBean;
import com.fenretix.sdk.wepay.domain.bean.CardType;
import com.fenretix.sdk.wepay.domain.bean.PaymentModel;
import com.fenretix.sdk.wepay.domain.extentions.AmountX;
import com.fenretix.sdk.wepay.kernel.biz.EvokeCode;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.kernel.biz.bo.EvokeData;
import com.fenretix.sdk.wepay.kernel.installer.WbxContext;
import com.fenretix.sdk.wepay.network.WbxImageLoader;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBizActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxFailureHandlerActivityDelegateImpl;
import com.fenretix.sdk.wepay.widget.EhkPasswordEditText;
import com.fenretix.sdk.wepay.widget.WbxNumberKeyboard;
import com.fenretix.sensebelt.EhkBeltIdsApi;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatus;
import com.fenretix.sensebelt.EhkBeltIdsUsageStatusListener;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Getter;
import com.fenretix.utils.property.Lazy;

import java.util.LinkedList;

/**
 * View fields are public and unchecked, so every view-touching method assumes onActivityInitView
 * has already run for this host.
 */
public class FundsConfirmationOrderDetailDelegateImpl extends WbxActivityLifecycleDelegateAdapter
        implements FundsConfirmationOrderDetailDelegate, ViewX.OnClickRestrictedListener,
        WbxNumberKeyboard.OnPasswordKeyChangeListener, EhkBeltIdsUsageStatusListener {

    @InjectDelegate(WbxBizActivityDelegateImpl.class)
    private WbxBizActivityDelegate mWbxBizActivityDelegate;

    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;

    @InjectDelegate(FundsConfirmationFaceVerifyDelegateImpl.class)
    private FundsConfirmationFaceVerifyDelegate mFundsConfirmationFaceVerifyDelegate;

    @InjectDelegate(FundsConfirmationOrderDetailAnimationDelegateImpl.class)
    private FundsConfirmationOrderDetailAnimationDelegate mOrderDetailAnimationDelegate;

    @InjectDelegate(FundsConfirmationPaymentMethodListAnimationDelegateImpl.class)
    private FundsConfirmationPaymentMethodListAnimationDelegate mPaymentMethodListAnimationDelegate;

    @InjectDelegate(WbxFailureHandlerActivityDelegateImpl.class)
    private WbxFailureHandlerActivityDelegate mWbxFailureHandlerActivityDelegate;

    /**
     * Set in onActivityCreated; onKeyChange and onBeltIdsStartRelease return early when it is null
     * or finishing.
     */
    public Activity activity;
    public FundsConfirmationPresenter presenter;
    public TextView passwordPaymentHint;
    public Button switchPaymentModeButton;
    public TextView paymentTypeLabel;
    public TextView amountLabel;
    public TextView subsidyTipsLabel;
    public ViewGroup feeLayout;
    public TextView feeLabel;
    public ViewGroup paymentMethodLayout;
    public TextView paymentMethodTitle;
    public ImageView bankCardIcon;
    public TextView paymentMethodLabel;
    public ViewGroup phoneSmsLayout;
    public TextView phoneTv;
    public EhkPasswordEditText passwordEdit;
    public WbxNumberKeyboard keyboardView;
    public Button submitButton;
    public ContentLoadingProgressBar portraitCaptureProgressBar;
    public TextView portraitCaptureErrTip;
    /**
     * Created per host in onActivityCreated and cancelled in onActivityDestroyed; loads bank logos
     * with a default and a placeholder drawable.
     */
    public WbxImageLoader imageLoader;

    // >>>>>>>>>>>>> | 标题(产品名称) |
    public final Getter<String> evokeTitle = new Lazy<>(() ->
    {
        // Maps the evoke code to the header text; ONLINEPAY and APP_PAY read product or order info
        // from the current payment data, and any other code yields StringX.empty().
        final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
        if (evokeCode == EvokeCode.RECHARGE) {
            return WbxContext.getString(R.string.wbx_sdk_recharge);
        } else if (evokeCode == EvokeCode.TRANSFER) {
            return WbxContext.getString(R.string.wbx_sdk_transfer);
        } else if (evokeCode == EvokeCode.WITHHOLDING) {
            return WbxContext.getString(R.string.wbx_sdk_withdraw);
        } else if (evokeCode == EvokeCode.REDPACKET) {
            return WbxContext.getString(R.string.wbx_sdk_red_envelopes);
        } else if (evokeCode == EvokeCode.ONLINEPAY) {
            return mWbxBundle.getEvoke().getPlus().getCurrentPaymentData().getProductInfo();
        } else if (evokeCode == EvokeCode.APP_PAY) {
            return mWbxBundle.getEvoke().getPlus().getCurrentPaymentData().getAppPayOrderInfo();
        }
        return StringX.empty();
    });

    // >>>>>>>> | 收款卡(支付方式) |
    public final Getter<String> paymentTypeText = new Lazy<>(() ->
    {
        // Only WITHHOLDING uses R.string.wbx_sdk_receiving_bank_card; every other evoke code uses
        // R.string.wbx_sdk_pay_type.
        final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
        return WbxContext.getString(evokeCode == EvokeCode.WITHHOLDING ?
                R.string.wbx_sdk_receiving_bank_card : R.string.wbx_sdk_pay_type);
    });

    /**
     * Must be called before any key, click or auth-type callback, since those dereference
     * presenter directly.
     */
    @Override
    public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPaymentMethodChanged(CardBean paymentInfo) {
        final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
        final EvokeData evoke = mWbxBundle.getEvoke();
        // The row is shown only for cash counter evoke codes, but the label and icon below are
        // updated either way.
        ViewX.visibleOrGone(paymentMethodLayout, evokeCode.isCashCounterBiz());
        // Balance is detected by card type; the shown amount comes from the evoke account data,
        // not from paymentInfo, giving text shaped like "<balance> (<surplus> ¥88.00)".
        if (paymentInfo != null && paymentInfo.getBankCardType() == CardType.BALANCE) {
            String balance = evoke.getPlus().getPaymentAccountData().getBalanceValue();
            paymentMethodLabel.setText(new StringBuilder(activity.getString(R.string.wbx_sdk_balance))
                    .append(" (").append(activity.getString(R.string.wbx_sdk_surplus)).append(" ¥")
                    .append(balance).append(")"));
            paymentMethodLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            imageLoader.load(bankCardIcon, paymentInfo.getBankLogoUrl(),
                    R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
        } else if (paymentInfo != null) {
            // Any card type other than CREDIT_CARD is labelled with the debit card string.
            String bankTypeDesc = paymentInfo.getBankCardType() == CardType.CREDIT_CARD
                    ? activity.getString(R.string.wbx_sdk_credit_card)
                    : activity.getString(R.string.wbx_sdk_debit_card);
            String desc = paymentInfo.getBankCardNumberDesc();
            String tailNumber = StringX.empty();
            // Only a description longer than four characters yields a tail: "6222 **** 1234" gives
            // "1234", while "1234" or null leaves it empty, so the label ends in "()".
            if (!TextUtils.isEmpty(desc) && desc.length() > 4) {
                tailNumber = desc.substring(desc.length() - 4);   // 取尾号
            }
            paymentMethodLabel.setText(new StringBuilder(
                    paymentInfo.getBankName()).append(bankTypeDesc)
                    .append("(").append(tailNumber).append(")"));
            paymentMethodLabel.setTextColor(ContextCompat.getColor(activity, android.R.color.black));
            imageLoader.load(bankCardIcon, paymentInfo.getBankLogoUrl(),
                    R.drawable.wbx_sdk_icon_def_bank_card, R.drawable.wbx_sdk_icon_placeholder_bank_card);
            // Phone text is set only in this branch; the balance and empty branches leave the
            // previous number in place.
            phoneTv.setText(new StringBuilder().append(activity.getString(R.string.wbx_sdk_sent_mobile_number))
                    .append(':').append(paymentInfo.getPhoneNumber()));
        } else {
            // With no payment method, the label shows R.string.wbx_sdk_add_car in a fixed colour
            // and the icon is cleared by resource id 0.
            paymentMethodLabel.setTextColor(Color.parseColor("#4B89FF"));
            paymentMethodLabel.setText(R.string.wbx_sdk_add_car);
            bankCardIcon.setImageResource(0);
        }
    }

    /**
     * Called by WbxNumberKeyboard for each key change; inputBlock holds the blocks the keyboard
     * has collected and is drained here once six are present.
     */
    @Override
    public void onKeyChange(@NonNull Editable editable, @NonNull CharSequence insertKey,
                            @NonNull CharSequence changedKey, @NonNull LinkedList<String> inputBlock) {
        // No edit or submission happens once the host is gone or has started finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // When the presenter refuses to continue, the keyboard's cached input is dropped and the
        // edit box is left unchanged.
        if (presenter.isRefuseContinueFundsConfirmation()) {
            keyboardView.disposePasswordKeyboardCache();
            return;
        }

        // runOnUiThread runs at once on the UI thread and posts otherwise, so editable is only
        // changed on the UI thread.
        activity.runOnUiThread(() -> {
            final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
            // An empty changed key means a deletion: with no blocks left the box is cleared,
            // otherwise the last shown character is removed.
            if (TextUtils.isEmpty(changedKey) && inputBlock.isEmpty()) {
                editable.clear();
            } else if (TextUtils.isEmpty(changedKey) && !inputBlock.isEmpty()) {
                int end = editable.length();
                editable.delete(end - 1, end);
            } else if (!TextUtils.isEmpty(changedKey) && inputBlock.size() < 7) {
                boolean isCashCounter = evokeCode.isCashCounterBiz();
                boolean captcha = presenter.getPayAuthType() == PayAuthTypeBizProxy.NEED_KAPTCHA;
                editable.append(captcha && isCashCounter ? insertKey : "*");
                // The sixth block triggers submission: blocks a,b,c,d,e,f are polled in order into
                // "a;b;c;d;e;f", which also empties inputBlock.
                if (inputBlock.size() == 6) {
                    StringBuilder passwordToken = new StringBuilder();
                    while (inputBlock.peek() != null) {
                        passwordToken.append(inputBlock.poll());
                        if (inputBlock.size() != 0) {
                            passwordToken.append(";");
                        }
                    }
                    // Captcha in a cash counter flow submits the typed text from the box; every
                    // other case submits the joined block token.
                    String submitValue = isCashCounter && captcha
                            ? editable.toString() : passwordToken.toString();
                    keyboardView.hideKeyboard();
                    presenter.postReqFundsConfirmationCompat(submitValue);
                }
            }
        });
    }

    /**
     * Does nothing; forbidden key attempts are ignored.
     */
    @Override
    public void onInputForbiddenAttempt() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.activity = activity;
        // The loader is tied to this activity, so each new host gets its own.
        imageLoader = new WbxImageLoader(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        ObjectX.safeRun(imageLoader, WbxImageLoader::cancel);
        EhkBeltIdsApi.S.unregisterListener(this);
    }

    /**
     * Binds every view this delegate drives; each id must exist in the host layout, as later
     * methods use the fields without checks.
     */
    @Override
    public void onActivityInitView(@NonNull Activity activity) {
        // 关于订单支付信息
        passwordPaymentHint = activity.findViewById(R.id.passwordPaymentHint);
        switchPaymentModeButton = activity.findViewById(R.id.switchPaymentModeBtn);
        paymentTypeLabel = activity.findViewById(R.id.paymentTypeLabel);
        amountLabel = activity.findViewById(R.id.amountLabel);
        subsidyTipsLabel = activity.findViewById(R.id.subsidyTipsLabel);
        feeLayout = activity.findViewById(R.id.feeLayout);
        feeLabel = activity.findViewById(R.id.feeLabel);
        paymentMethodLayout = activity.findViewById(R.id.paymentMethodLayout);
        paymentMethodTitle = activity.findViewById(R.id.paymentMethodTitle);
        bankCardIcon = activity.findViewById(R.id.bankCardIcon);
        paymentMethodLabel = activity.findViewById(R.id.paymentMethodLabel);
        // 密码/验证码输入框和提交按钮
        phoneSmsLayout = activity.findViewById(R.id.phoneSmsLayout);
        phoneTv = activity.findViewById(R.id.phoneTv);
        passwordEdit = activity.findViewById(R.id.passwordEdit);
        keyboardView = activity.findViewById(R.id.keyboardView);
        submitButton = activity.findViewById(R.id.submitBtn);
        portraitCaptureProgressBar = activity.findViewById(R.id.portraitCaptureLoadingProgressBar);
        portraitCaptureErrTip = activity.findViewById(R.id.portraitCaptureErrTip);
    }

    @Override
    public void onActivityInitViewData(@NonNull Activity activity,
                                       @Nullable Bundle savedInstanceState) {
        // Registered here; unregistered in onActivityStopped when the activity is finishing, and
        // always in onActivityDestroyed.
        EhkBeltIdsApi.S.registerListener(this);
        // Tints the spinner's indeterminate drawable by multiplying it with
        // R.color.wbx_sdk_ea6222.
        portraitCaptureProgressBar.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(activity, R.color.wbx_sdk_ea6222), PorterDuff.Mode.MULTIPLY);

        mWbxBizActivityDelegate.setButtonWidgetDecorationByEnable(submitButton, true);
        // The keyboard gets the current wallet's id from KeyStorage as its secret before any key
        // can arrive.
        keyboardView.setSecret(KeyStorage.getInstance().getWallet().getWalletId());
        final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
        final EvokeData evoke = mWbxBundle.getEvoke();
        // The amount is shown as the account data gives it, while the fee goes through
        // AmountX.toAmount first.
        amountLabel.setText(new StringBuilder("¥ ").append(evoke.getPlus()
                .getPaymentAccountData().getAmountValue()));
        feeLabel.setText(new StringBuilder("¥ ").append(AmountX.toAmount(evoke.getPlus()
                .getPaymentAccountData().getFeeAmount())));
        subsidyTipsLabel.setText(evoke.getPlus().getCurrentPaymentData().getSubsidyTips());
        paymentTypeLabel.setText(evokeTitle.get());
        paymentMethodTitle.setText(paymentTypeText.get());
        // The fee row appears only for WITHHOLDING with a nonzero fee; a RECHARGE with fee 5 still
        // hides it.
        ViewX.visibleOrGone(feeLayout, EvokeCode.WITHHOLDING == evokeCode && evoke.getPlus()
                .getPaymentAccountData().getFeeAmount() != 0);
        final PaymentModel paymentModel = evoke.getPlus().getPaymentAccountData().getPaymentModel();
        // For FIX_CARD and BALANCE models the label's four relative compound drawables are
        // removed, as onFixedMode(true) also does.
        if (paymentModel == PaymentModel.FIX_CARD || paymentModel == PaymentModel.BALANCE) {
            paymentMethodLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Attached last, so keys are handled only after the secret and labels are in place.
        keyboardView.setOnKeyChangeListener(this);
    }

    /**
     * Reached only while resumed, because onActivityPaused removes this listener.
     */
    @Override
    public void onClickRestricted(View v) {
        if (switchPaymentModeButton == v) {
            // The switch button toggles between PAY_PASSWORD and FACE_SCAN by asking the presenter
            // to reload cashier info for the other type; forced and captcha types do nothing.
            final PayAuthTypeBizProxy authType = presenter.getPayAuthType();
            if (PayAuthTypeBizProxy.PAY_PASSWORD == authType) {
                presenter.postReqQueryCashierInfo(PayAuthTypeBizProxy.FACE_SCAN);
            } else if (PayAuthTypeBizProxy.FACE_SCAN == authType) {
                presenter.postReqQueryCashierInfo(PayAuthTypeBizProxy.PAY_PASSWORD);
            }
        } else if (submitButton == v) {
            // KAPTCHA_AUTH confirms with a null value; otherwise, unless the presenter refuses to
            // continue, face verification starts with the argument 100.
            if (presenter.getPayAuthType() == PayAuthTypeBizProxy.KAPTCHA_AUTH) {
                presenter.postReqFundsConfirmationCompat(null);
            } else if (presenter.isRefuseContinueFundsConfirmation()) {
                return;
            } else {
                mFundsConfirmationFaceVerifyDelegate.toSensetimeFaceVerify(100);
            }
        }
    }

    /**
     * Only true removes the drawables; false leaves the label as it is.
     */
    @Override
    public void onFixedMode(boolean fixed) {
        if (fixed) {
            paymentMethodLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    /**
     * Sets inputs per auth type in a cash counter flow; password types add WbxContext's secure
     * flag to the window, while face and captcha types clear FLAG_SECURE, which Android uses to
     * block screenshots.
     */
    public void onPayVerifyModeChangedAtFundsConfirmation(PayAuthTypeBizProxy authTypeBizProxy) {
        // FORCE_FACE_SCAN hides every password and switch control; the button text depends on
        // whether the evoke code is WITHHOLDING.
        if (authTypeBizProxy == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            ViewX.gone(passwordPaymentHint, switchPaymentModeButton, passwordEdit, phoneSmsLayout);
            ViewX.visible(submitButton);
            submitButton.setText(mWbxBundle.getEvokeCode() == EvokeCode.WITHHOLDING
                    ? R.string.wbx_sdk_confirm2 : R.string.wbx_sdk_confirm_the_payment);
        } else if (authTypeBizProxy != PayAuthTypeBizProxy.FACE_SCAN) {
            // FORCE_PAY_PASSWORD hides the switch button, while PAY_PASSWORD keeps it offering
            // face; a type matching none of these branches leaves the views unchanged.
            if (authTypeBizProxy == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD) {
                ViewX.gone(switchPaymentModeButton, submitButton, phoneSmsLayout);
                ViewX.visible(passwordPaymentHint, passwordEdit);
                activity.getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
            } else if (authTypeBizProxy == PayAuthTypeBizProxy.PAY_PASSWORD) {
                ViewX.gone(submitButton, phoneSmsLayout);
                ViewX.visible(switchPaymentModeButton, passwordEdit);
                switchPaymentModeButton.setText(R.string.wbx_sdk_use_face);
                activity.getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
            } else if (authTypeBizProxy == PayAuthTypeBizProxy.KAPTCHA_AUTH) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                ViewX.gone(passwordPaymentHint, passwordEdit, switchPaymentModeButton, phoneSmsLayout);
                ViewX.visible(submitButton);
                submitButton.setText(R.string.wbx_sdk_next);
            } else if (authTypeBizProxy == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                ViewX.gone(passwordPaymentHint, submitButton, switchPaymentModeButton, paymentMethodLayout);
                ViewX.visible(passwordEdit, phoneSmsLayout);
                passwordEdit.setPasswordInputType(EhkPasswordEditText.InputType.TEXT);
            }
        } else {
            // Plain FACE_SCAN shows a confirm button and a switch back to password.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            ViewX.gone(passwordPaymentHint, passwordEdit, phoneSmsLayout);
            ViewX.visible(switchPaymentModeButton, submitButton);
            switchPaymentModeButton.setText(R.string.wbx_sdk_use_pwd);
            submitButton.setText(R.string.wbx_sdk_confirm_the_payment);
        }
    }

    /**
     * Used for VALIDATE_PASSWORD and SILENCE_RESCIND: hides the order detail and shows only the
     * chosen auth input; captcha types get only the shared text and hiding.
     */
    public void onPayVerifyModeChangedAtVerify(PayAuthTypeBizProxy authTypeBizProxy) {
        submitButton.setText(R.string.wbx_sdk_confirm2);

        // Posted so the button is measured first. Example: a 600px button becomes 330px; the
        // MATCH_PARENT check stops a repeat call from shrinking it again, since width is then a
        // pixel value.
        submitButton.post(() ->
        {
            ViewGroup.LayoutParams layoutParams = submitButton.getLayoutParams();
            if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
                layoutParams.width = (int) (submitButton.getMeasuredWidth() * 0.55f);
                submitButton.setLayoutParams(layoutParams);
            }
        });

        // Looked up on each call; these are not among the fields bound in onActivityInitView.
        final View dividerLine01 = activity.findViewById(R.id.dividerLine01);
        final View dividerLine02 = activity.findViewById(R.id.dividerLine02);
        final View faceValidateImage = activity.findViewById(R.id.faceValidateImage);
        ViewX.gone(passwordPaymentHint, feeLayout, paymentMethodLayout, dividerLine01,
                dividerLine02, paymentTypeLabel, amountLabel, phoneSmsLayout, subsidyTipsLabel);
        if (authTypeBizProxy == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            ViewX.gone(passwordEdit, switchPaymentModeButton);
            ViewX.visible(submitButton, faceValidateImage);
        } else if (authTypeBizProxy == PayAuthTypeBizProxy.FACE_SCAN) {
            ViewX.gone(passwordEdit);
            ViewX.visible(submitButton, faceValidateImage, switchPaymentModeButton);
            switchPaymentModeButton.setText(R.string.wbx_sdk_use_pwd);
        } else if (authTypeBizProxy == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD) {
            ViewX.gone(submitButton, faceValidateImage, switchPaymentModeButton);
            ViewX.visible(passwordPaymentHint, passwordEdit);
            activity.getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
        } else if (authTypeBizProxy == PayAuthTypeBizProxy.PAY_PASSWORD) {
            ViewX.gone(submitButton, faceValidateImage);
            ViewX.visible(passwordPaymentHint, passwordEdit, switchPaymentModeButton);
            switchPaymentModeButton.setText(R.string.wbx_sdk_use_face);
            activity.getWindow().addFlags(WbxContext.getInstance().getFlagSecure());
        }
    }

    /**
     * Routes to the cash counter or verify layout by evoke code; other codes get no layout change
     * but still the face status handling below.
     */
    @Override
    public void onPayAuthTypeChanged(PayAuthTypeBizProxy authTypeBizProxy) {
        final EvokeCode evokeCode = mWbxBundle.getEvokeCode();
        if (evokeCode.isCashCounterBiz()) {
            onPayVerifyModeChangedAtFundsConfirmation(authTypeBizProxy);
        } else if (evokeCode == EvokeCode.VALIDATE_PASSWORD
                || evokeCode == EvokeCode.SILENCE_RESCIND) {
            onPayVerifyModeChangedAtVerify(authTypeBizProxy);
        }

        // 刷脸特殊处理
        if (authTypeBizProxy == PayAuthTypeBizProxy.FORCE_FACE_SCAN
                || authTypeBizProxy == PayAuthTypeBizProxy.FACE_SCAN) {
            // In face modes, unless the status is IDLE or RELEASE_COMPLETE, the init tip and
            // spinner replace the submit button; onBeltIdsStartRelease swaps them back on
            // RELEASE_COMPLETE.
            final EhkBeltIdsUsageStatus status = EhkBeltIdsApi.S.getUsageStatus();
            boolean isIdle = status == EhkBeltIdsUsageStatus.IDLE
                    || status == EhkBeltIdsUsageStatus.RELEASE_COMPLETE;
            portraitCaptureErrTip.setText(R.string.wbx_sdk_portrait_capture_init);
            ViewX.visibleOrInvisible(portraitCaptureErrTip, !isIdle);
            ViewX.visibleOrInvisible(portraitCaptureProgressBar, !isIdle);
            ViewX.visibleOrInvisible(submitButton, isIdle);
        }
    }

    /**
     * Clears the keyboard's cached password input, as onKeyChange does when the presenter refuses
     * to continue.
     */
    @Override
    public void disposeKeyboardCache() {
        this.keyboardView.disposePasswordKeyboardCache();
    }

    /**
     * Attached on every resume and detached on every pause, so taps reach onClickRestricted only
     * while resumed.
     */
    @Override
    public void onActivityResumed(Activity hostActivity) {
        ViewX.setOnClickRestrictedListener(this, switchPaymentModeButton, submitButton);
    }

    @Override
    public void onActivityPaused(@NonNull Activity hostActivity) {
        ViewX.setOnClickRestrictedListener(null, switchPaymentModeButton, submitButton);
        // The key listener is dropped only when the host is finishing; a plain pause keeps it.
        if (hostActivity.isFinishing()) {
            keyboardView.setOnKeyChangeListener(null);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity hostActivity) {
        // Unregisters early only when finishing; otherwise the listener stays registered until
        // onActivityDestroyed.
        if (hostActivity.isFinishing()) {
            EhkBeltIdsApi.S.unregisterListener(this);
        }
    }

    /**
     * Does nothing; only the release callback changes the face widgets.
     */
    @Override
    public void onBeltIdsStartInitialize(@NonNull EhkBeltIdsUsageStatus status) {
    }

    /**
     * View changes are posted with runOnUiThread so they run on the UI thread whichever thread
     * delivers the callback.
     */
    @Override
    public void onBeltIdsStartRelease(@NonNull EhkBeltIdsUsageStatus status) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        // Only RELEASE_COMPLETE while a face auth type is active hides the tip and spinner and
        // restores the submit button.
        if (status != EhkBeltIdsUsageStatus.RELEASE_COMPLETE) {
            return;
        }
        if (presenter.getPayAuthType() == PayAuthTypeBizProxy.FACE_SCAN ||
                presenter.getPayAuthType() == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            activity.runOnUiThread(() ->
            {
                ViewX.visibleOrInvisible(portraitCaptureErrTip, false);
                ViewX.visibleOrInvisible(portraitCaptureProgressBar, false);
                ViewX.visibleOrInvisible(submitButton, true);
            });
        }
    }
}
