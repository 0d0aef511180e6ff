/*
 * Shows loading tips, alert dialogs and failure messages for the activity it is bound to, and
 * passes activity results on to fragments. onActivityCreated stores the activity and may lock it
 * to portrait. The loading and dialog methods check that stored activity, post their work to the
 * UI thread, and check it again there. A single dialog field holds the current dialog, and each
 * new dialog dismisses the previous one. A failure first goes to a lazily created
 * BaseFailureHandler and is then shown as a toast. Destruction disposes both lazies, dismisses the
 * dialog and drops the activity reference.
 */
package com.fenretix.sdk.wepay.platform.app.delegate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.platform.exception.FailureHandler;
import com.fenretix.sdk.wepay.widget.Alert2ChooseDialog;
import com.fenretix.sdk.wepay.widget.DismissDialog;
import com.fenretix.sdk.wepay.widget.LoadingTip;
import com.fenretix.sdk.wepay.widget.ProtectedLoadingTip;
import com.fenretix.sdk.wepay.widget.TipDialog;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;

import java.util.List;

public class WbxFailureHandlerActivityDelegateImpl extends WbxActivityLifecycleDelegateAdapter implements WbxFailureHandlerActivityDelegate {

    private Activity mActivity;
    /**
     * Main-looper Handler, created on first get; onActivityDestroyed clears its queue only if it
     * was ever created.
     */
    private final Lazy<Handler> mUIHandlerLazy = new Lazy<>(() -> new Handler(Looper.getMainLooper()));
    /**
     * Base failure handling, consulted before the toast until onActivityDestroyed disposes it.
     */
    private final Lazy<FailureHandler> mFailureHandlerLazy = new Lazy<>(FailureHandler.BaseFailureHandler::new);
    /**
     * The dialog now on screen, either an Alert2ChooseDialog or a TipDialog; the casts in the post
     * methods depend on which one was just assigned.
     */
    private DismissDialog dialog;
    /**
     * Read once in onActivityCreated; it defaults to locking portrait.
     */
    private boolean screenOrientationPortrait = true;

    @Override
    public void dismissAlertDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void handleFailure(Failure f) {
        // The loading tip is hidden even when f is null, so a null failure still ends any loading
        // state.
        handlerLoading(false);
        if (f == null)
            return;
        // After onActivityDestroyed the base handler is skipped rather than rebuilt.
        if (!mFailureHandlerLazy.isDispose())
            mFailureHandlerLazy.get().handleFailure(f);

        // Runs whether or not the base handler was disposed; renderFailure repeats the disposed
        // check itself.
        renderFailure(f);
    }

    @Override
    public void handlerLoading(boolean show) {
        // Nothing is posted for a missing or finishing activity.
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                // This is checked again on the UI thread because onActivityDestroyed may clear
                // mActivity between posting and running.
                if (mActivity == null) return;
                ProtectedLoadingTip loadingTip = LoadingTip.getInstance();
                if (show) loadingTip.show(mActivity);
                else loadingTip.hide(mActivity);
            });
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        this.mActivity = activity;
        // The flag is read only here, so setScreenOrientationPortraitBeforeCreated has to be
        // called before onActivityCreated to have any effect.
        if (screenOrientationPortrait) {
            switch (Build.VERSION.SDK_INT) {
                case Build.VERSION_CODES.O:
                case Build.VERSION_CODES.O_MR1:
                    //8.0 和 8.1 不设置方向
                    break;
                // All SDK levels except the two above (API 26 and 27) get portrait.
                default:
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    break;
            }

        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // The isInitialized check avoids building a Handler just to clear it.
        if (mUIHandlerLazy.isInitialized())
            mUIHandlerLazy.get().removeCallbacksAndMessages(null);
        mUIHandlerLazy.dispose();
        mFailureHandlerLazy.dispose();
        dismissAlertDialog();
        // Dismissed first, then released, so a later dismissAlertDialog does nothing.
        dialog = null;
        mActivity = null;
    }

    @Override
    public void onActivityResult(@NonNull Activity activity, int requestCode, int resultCode, @Nullable Intent data) {
        // Without this forwarding, fragments hosted by the activity would not see the result.
        boolean isFragmentActivity = activity instanceof FragmentActivity;
        //将结果分发给fragment
        if (isFragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            List<Fragment> arrayList = fragmentActivity.getSupportFragmentManager().getFragments();
            for (Fragment fragment : arrayList) {
                // Each support fragment gets the same request code, result code and data.
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
        // Framework fragments are reached only from a plain Activity on API 26 or later, since
        // android.app.FragmentManager.getFragments exists only from API 26.
        if (isFragmentActivity || Build.VERSION.SDK_INT < 26)
            return;
        //高于或等于8.0，需要处理android.app.FragmentManager和Fragment
        List<android.app.Fragment> arrayList = activity.getFragmentManager().getFragments();
        for (android.app.Fragment fragment : arrayList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void postShowAlertDialog(@StringRes int contentLabel, @StringRes int submitLabel, @StringRes int cancelLabel) {
        // Uses no customizing consumer.
        postShowAlertDialog(contentLabel, submitLabel, cancelLabel, null);
    }

    @Override
    public void postShowAlertDialog(@StringRes int contentLabel, @StringRes int submitLabel, @StringRes int cancelLabel, Consumer<Alert2ChooseDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                // The previous dialog is closed, so at most one is tracked and shown.
                if (dialog != null) dialog.dismiss();
                dialog = new Alert2ChooseDialog();
                ((Alert2ChooseDialog) dialog).showMessage(mActivity, contentLabel, submitLabel, cancelLabel);
                // For Alert2ChooseDialog the consumer runs after showMessage, so it sees a dialog
                // that is already shown.
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((Alert2ChooseDialog) dialog)));
            });
        }
    }

    @Override
    public void postShowAlertDialog(@StringRes int contentLabel, @StringRes int submitLabel, Consumer<TextView> buildCustomBtnSubmitButtonView) {
        postShowAlertDialog(contentLabel, submitLabel, buildCustomBtnSubmitButtonView, null);
    }

    @Override
    public void postShowAlertDialog(@StringRes int contentLabel, @StringRes int submitLabel, Consumer<TextView> buildCustomBtnSubmitButtonView, Consumer<TipDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                if (dialog != null) dialog.dismiss();
                dialog = new TipDialog.Builder(mActivity)
                        .setContentLabel(contentLabel)
                        .setSubmitLabel(submitLabel)
                        .setCustomSubmitButton(buildCustomBtnSubmitButtonView)
                        .build();
                // For TipDialog the consumer runs before show(), so its changes are in place when
                // the dialog appears.
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((TipDialog) dialog)));
                ((TipDialog) dialog).show();
            });
        }
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @StringRes int submitLabel, @StringRes int cancelLabel) {
        postShowAlertDialog(contentText, submitLabel, cancelLabel, null);
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @StringRes int submitLabel, @StringRes int cancelLabel, @Nullable Consumer<Alert2ChooseDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                if (dialog != null) dialog.dismiss();
                dialog = new Alert2ChooseDialog();
                ((Alert2ChooseDialog) dialog).showMessage(mActivity, contentText, submitLabel, cancelLabel);
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((Alert2ChooseDialog) dialog)));
            });
        }
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @StringRes int submitLabel, @Nullable Consumer<TextView> buildCustomBtnSubmitButtonView) {
        postShowAlertDialog(contentText, submitLabel, buildCustomBtnSubmitButtonView, null);
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @StringRes int submitLabel, @Nullable Consumer<TextView> buildCustomBtnSubmitButtonView, @Nullable Consumer<TipDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                if (dialog != null) dialog.dismiss();
                dialog = new TipDialog.Builder(mActivity)
                        .setContentLabel(contentText)
                        .setSubmitLabel(submitLabel)
                        .setCustomSubmitButton(buildCustomBtnSubmitButtonView)
                        .build();
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((TipDialog) dialog)));
                ((TipDialog) dialog).show();
            });
        }
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @NonNull CharSequence submitText, @Nullable Consumer<TextView> buildCustomBtnSubmitButtonView) {
        postShowAlertDialog(contentText, submitText, buildCustomBtnSubmitButtonView, null);
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @NonNull CharSequence submitText, @Nullable Consumer<TextView> buildCustomBtnSubmitButtonView, @Nullable Consumer<TipDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                if (dialog != null) dialog.dismiss();
                dialog = new TipDialog.Builder(mActivity)
                        .setContentLabel(contentText)
                        .setSubmitLabel(submitText)
                        .setCustomSubmitButton(buildCustomBtnSubmitButtonView)
                        .build();
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((TipDialog) dialog)));
                ((TipDialog) dialog).show();
            });
        }
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @NonNull CharSequence submitText, @NonNull CharSequence cancelText) {
        postShowAlertDialog(contentText, submitText, cancelText, null);
    }

    @Override
    public void postShowAlertDialog(@NonNull CharSequence contentText, @NonNull CharSequence submitText, @NonNull CharSequence cancelText, @Nullable Consumer<Alert2ChooseDialog> consumer) {
        if (mActivity != null && !mActivity.isFinishing()) {
            mActivity.runOnUiThread(() -> {
                if (mActivity == null) return;
                if (dialog != null) dialog.dismiss();
                dialog = new Alert2ChooseDialog();
                ((Alert2ChooseDialog) dialog).showMessage(mActivity, contentText, submitText, cancelText);
                ObjectX.safeRun(consumer, consumer1 -> consumer1.accept(((Alert2ChooseDialog) dialog)));
            });
        }
    }

    @Override
    public void renderFailure(@NonNull Failure f) {
        // Same disposed guard as in handleFailure; the toast below still shows after disposal.
        if (!mFailureHandlerLazy.isDispose())
            mFailureHandlerLazy.get().renderFailure(f);

        // The toast text comes from f.getCause().
        AndroidX.showToast(mActivity, f.getCause());
    }

    @Override
    public void setScreenOrientationPortraitBeforeCreated(boolean screenOrientationPortrait) {
        // The name says before created because onActivityCreated is the only reader.
        this.screenOrientationPortrait = screenOrientationPortrait;
    }
}
