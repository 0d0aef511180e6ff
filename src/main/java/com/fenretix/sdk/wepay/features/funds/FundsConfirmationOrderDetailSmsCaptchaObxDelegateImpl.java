/*
 * Watches for an SMS verification code while payment waits on a captcha. Codes come from two
 * sources: an SMS observer, created when the auth type switches to captcha, and the system
 * clipboard, which is listened to between activity start and stop. Both sources feed onSmsResult,
 * which shows a small popup above the password field carrying the code. Tapping the popup fills
 * the field and submits the funds confirmation through the presenter. The presenter must be set
 * before any code arrives, and onActivityCreated must run before the auth type changes, because
 * the observer and the popup both use the stored activity.
 */
package com.fenretix.sdk.wepay.features.funds;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.fenretix.permissions.PermissionSettings;
import com.fenretix.sdk.sms.OnSmsObserveListener;
import com.fenretix.sdk.sms.SmsObserveHelper;
import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.WbxSdkConstants;
import com.fenretix.sdk.wepay.interfaces.WalletPay;
import com.fenretix.sdk.wepay.kernel.biz.PayAuthTypeBizProxy;
import com.fenretix.sdk.wepay.platform.app.delegate.InjectDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxActivityLifecycleDelegateAdapter;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegate;
import com.fenretix.sdk.wepay.platform.app.delegate.WbxBundleActivityDelegateImpl;
import com.fenretix.sdk.wepay.widget.EhkPasswordEditText;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Blocker;

/**
 * 接收短信
 */
public class FundsConfirmationOrderDetailSmsCaptchaObxDelegateImpl
        extends WbxActivityLifecycleDelegateAdapter
        implements FundsConfirmationOrderDetailSmsCaptchaObxDelegate, OnSmsObserveListener, ClipboardManager.OnPrimaryClipChangedListener {

    /**
     * Set in onActivityCreated and used by the SMS observer, the permission request and the popup,
     * so it stays null until the activity is created.
     */
    public Activity activity;
    @InjectDelegate(WbxBundleActivityDelegateImpl.class)
    private WbxBundleActivityDelegate mWbxBundle;

    public FundsConfirmationPresenter presenter;
    /**
     * Replaced on each switch into captcha auth; the previous observer is always disposed before a
     * new one is made.
     */
    public SmsObserveHelper smsObserveHelper;
    public EhkPasswordEditText passwordEdit;

    /**
     * Popup bubble that shows a received code. It keeps the code so a repeat of the same code can
     * be ignored, and it runs its callback when tapped.
     */
    public static final class SmsTipPopWindow extends PopupWindow implements ViewX.OnClickRestrictedListener {

        public final CharSequence smsCode;
        public final Blocker callback;

        /**
         * Returns false when this popup holds no code, so an empty stored code never suppresses a
         * new result; otherwise it compares text content whatever the CharSequence type.
         */
        public boolean equalsSmsCode(CharSequence smsCode) {
            return !TextUtils.isEmpty(this.smsCode) && this.smsCode.toString().contentEquals(smsCode);
        }

        @SuppressLint("InflateParams")
        public SmsTipPopWindow(@NonNull Context context, CharSequence smsCode, Blocker callback) {
            super(context);
            this.smsCode = smsCode;
            this.callback = callback;

            // Inflated with no parent, so the layout root's own params are not applied; width and
            // height are set to wrap content below instead.
            View contentyView = LayoutInflater.from(context).inflate(R.layout.wbx_sdk_popup_sms_tip, null);
            setContentView(contentyView);

            setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, android.R.color.transparent)));
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            ((TextView) contentyView.findViewById(R.id.smsCodeTv)).setText(smsCode);
            ViewX.setOnClickRestrictedListener(this, getContentView());
        }

        @Override
        public void onClickRestricted(View v) {
            // The listener is removed before the callback runs, so a second tap during dismissal
            // cannot fill and submit the code twice.
            ViewX.setOnClickRestrictedListener(null, getContentView());
            ObjectX.safeRun(this.callback, Blocker::block);
            dismiss();
        }
    }

    public SmsTipPopWindow tipPopWindow;
    public ClipboardManager clipboardManager;

    @Override
    public void onActivityInitView(Activity activity) {
        passwordEdit = activity.findViewById(R.id.passwordEdit);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityInitViewData(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The null check pairs with onActivityStopped clearing the field, so repeated start and
        // stop cycles register the listener once per start.
        if (clipboardManager == null) {
            clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.addPrimaryClipChangedListener(this);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Clearing the field also makes the popup callback's clipboard clear do nothing after
        // stop.
        if (clipboardManager != null) {
            clipboardManager.removePrimaryClipChangedListener(this);
            clipboardManager = null;
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Dismissed so the popup window is not left attached to a destroyed activity.
        if (tipPopWindow != null) {
            tipPopWindow.dismiss();
        }
    }

    @Override
    public void onPayAuthTypeChanged(@Nullable PayAuthTypeBizProxy authType) {
        // Each listed auth type first disposes any running SMS observer, and only captcha auth
        // creates a new one; a null or unlisted type leaves the current observer as it is.
        if (authType == PayAuthTypeBizProxy.FORCE_FACE_SCAN) {
            ObjectX.safeRun(smsObserveHelper, SmsObserveHelper::dispose);
        } else if (authType == PayAuthTypeBizProxy.FACE_SCAN) {
            ObjectX.safeRun(smsObserveHelper, SmsObserveHelper::dispose);
        } else if (authType == PayAuthTypeBizProxy.FORCE_PAY_PASSWORD) {
            ObjectX.safeRun(smsObserveHelper, SmsObserveHelper::dispose);
        } else if (authType == PayAuthTypeBizProxy.PAY_PASSWORD) {
            ObjectX.safeRun(smsObserveHelper, SmsObserveHelper::dispose);
        } else if (authType == PayAuthTypeBizProxy.KAPTCHA_AUTH) {
            ObjectX.safeRun(smsObserveHelper, SmsObserveHelper::dispose);
            // When global config disables sensitive permissions, no observer is made, which leaves
            // the clipboard as the only source of codes.
            if (!WbxSdkConstants.GlobalConfig.isDisableSensitivePermissions()) {
                smsObserveHelper = new SmsObserveHelper(activity, this);

                // Captured in a local so the permission callback uses the activity held at request
                // time, not whatever the field holds later.
                Activity activity = this.activity;
                // Requests RECEIVE_SMS; the last callback receives the permission array and opens
                // the grant flow with a hint built from each permission's never-hint text.
                PermissionSettings.INSTANCE.requestPermission(
                        activity,
                        Manifest.permission.RECEIVE_SMS,
                        null,
                        null,
                        (permissionArray) -> PermissionSettings.INSTANCE.goGrant(activity, WbxSdkConstants.WbxCustomPermission.toHintMessage(permissionArray, (permission) -> WalletPay.getCustomPermission().getNeverHint(permission)))
                );
            }
        }
    }

    @Override
    public void onPrimaryClipChanged() {
        // Goes through safeRun on the field, which onActivityStopped sets to null.
        ClipData clipData = ObjectX.safeRun(clipboardManager, (com.fenretix.utils.function.Function<ClipboardManager, ClipData>) ClipboardManager::getPrimaryClip);
        if (clipData != null) {
            // Only the first clip item's text is checked. Null text becomes an empty string before
            // matcherBody extracts the code, and an empty match is dropped.
            String smsCode = SmsObserveHelper.matcherBody(StringX.orEmpty(clipData.getItemAt(0).getText()));
            if (!TextUtils.isEmpty(smsCode)) {
                onSmsResult(smsCode);
            }
        }
    }

    @Override
    public void onSmsResult(CharSequence smsCode) {
        // Skips a code equal to the one already shown, so the observer and the clipboard reporting
        // the same code, or repeated clipboard events, do not rebuild the popup.
        if(tipPopWindow != null && tipPopWindow.equalsSmsCode(smsCode)) {
            return;
        }
        // The popup is built and shown on the UI thread, whatever thread reported the code.
        activity.runOnUiThread(() -> {
            // The popup appears only while the presenter still needs a captcha, and any older
            // popup is dismissed first so just one bubble shows.
            if (presenter.getPayAuthType() == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                if (tipPopWindow != null) {
                    tipPopWindow.dismiss();
                }
                tipPopWindow = new SmsTipPopWindow(activity, smsCode, () -> {
                    // Checked again at tap time because the auth type can change while the popup
                    // is open.
                    if (presenter.getPayAuthType() == PayAuthTypeBizProxy.NEED_KAPTCHA) {
                        passwordEdit.setText(null);
                        passwordEdit.setText(smsCode);

                        // clearPrimaryClip exists only from API 28, so older devices keep the
                        // copied code on the clipboard.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            ObjectX.safeRun(clipboardManager, ClipboardManager::clearPrimaryClip);
                        }

                        // A null or empty code is sent as an empty string rather than null.
                        String smsCodeStr = TextUtils.isEmpty(smsCode) ? "" : smsCode.toString();

                        presenter.postReqFundsConfirmationCompat(smsCodeStr);
                    }
                });
                // Anchored to the password field and shifted right by 70% of its measured width
                // and up by 1.8 times its height; for a 400 by 50 px field, the x offset is 280
                // and the y offset is -90.
                tipPopWindow.showAsDropDown(passwordEdit, (int) (0.7 * passwordEdit.getMeasuredWidth()),
                        -(int) (1.8 * passwordEdit.getMeasuredHeight()), Gravity.TOP);
            }
        });
    }

    @Override
    public void setFundsConfirmationPresenter(FundsConfirmationPresenter presenter) {
        this.presenter = presenter;
    }
}
