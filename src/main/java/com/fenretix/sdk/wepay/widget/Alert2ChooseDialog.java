package com.fenretix.sdk.wepay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Button;

import com.fenretix.utils.function.Consumer;

/**
 * A message with a cancel and a confirm button; an empty cancel text shows only confirm. The
 * listeners receive the text of the button pressed; either button closes the dialog.
 */
public class Alert2ChooseDialog implements DismissDialog {

    private AlertDialog mDialog;
    private Consumer<String> mConfirmListener;
    private Consumer<String> mCancelListener;
    private Integer mNegativeTextColor;

    public Alert2ChooseDialog() {
    }

    public Alert2ChooseDialog setOnConfirmClickListener(Consumer<String> listener) {
        this.mConfirmListener = listener;
        return this;
    }

    public Alert2ChooseDialog setOnCancleClickListener(Consumer<String> listener) {
        this.mCancelListener = listener;
        return this;
    }

    public Alert2ChooseDialog setNegativeTextColor(int color) {
        this.mNegativeTextColor = color;
        applyNegativeTextColor();
        return this;
    }

    public void showMessage(Context context, int message, int cancelText, int confirmText) {
        showMessage(context, context.getText(message), cancelText, confirmText);
    }

    public void showMessage(Context context, CharSequence message, int cancelText, int confirmText) {
        showMessage(context, message,
                cancelText == 0 ? "" : context.getText(cancelText),
                confirmText == 0 ? "" : context.getText(confirmText));
    }

    public void showMessage(Context context, CharSequence message, CharSequence cancelText, CharSequence confirmText) {
        dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(confirmText, (dialog, which) -> {
                    if (mConfirmListener != null) mConfirmListener.accept(String.valueOf(confirmText));
                });
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, (dialog, which) -> {
                if (mCancelListener != null) mCancelListener.accept(String.valueOf(cancelText));
            });
        }
        mDialog = builder.show();
        applyNegativeTextColor();
    }

    private void applyNegativeTextColor() {
        if (mDialog == null || mNegativeTextColor == null) return;
        Button negative = mDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negative != null) negative.setTextColor(mNegativeTextColor);
    }

    @Override
    public void dismiss() {
        if (isShowing()) mDialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}
