/*
 * Builds and shows a modal tip dialog with an optional image, title and content text and one
 * submit button. The Builder gathers options with defaults of a fade animation, a transparent
 * background and centered gravity, and build passes them all to the constructor, which stores them
 * unchanged. Each show call creates a fresh AlertDialog, shows it, then styles and sizes its
 * window and fills an inflated layout from the stored options. A click on the submit button runs
 * the current submit listener and then dismisses that dialog; dismiss and isShowing act on the
 * most recently shown dialog.
 */
package com.fenretix.sdk.wepay.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenretix.sdk.wepay.R;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.function.Consumer;

public class TipDialog implements DismissDialog {

    /**
     * Fluent options holder in which each setter overwrites one field and returns this. Text and
     * image options each come in a direct form and a resource-id form, and show prefers the direct
     * one when both are set.
     */
    public static class Builder {

        private final Context                          context;
        private       int                              animation;
        private       int                              background;
        private       int                              gravity;
        private       CharSequence                     titleLabel;
        private       int                              titleRes;
        private       Drawable                         tipDrawable;
        private       int                              tipDrawableRes;
        private       CharSequence                     contentLabel;
        private       int                              contentRes;
        private       CharSequence                     submitLabel;
        private       int                              submitRes;
        private       OnClickListener                  listener;
        private       Consumer<TextView>               customSubmitButton;
        /**
         * Only width and height are read, in show; leaving this null selects the default sizing
         * there.
         */
        private       LayoutParams                     params;

        public Builder(Context context) {
            this.context = context;
            this.animation = R.style.Wbx_SDK_Animation_Fade;
            this.background = android.R.color.transparent;
            this.gravity = Gravity.CENTER;
        }

        public TipDialog build() {
            return new TipDialog(this.context, this.params, this.animation, this.background, this.gravity, this.titleLabel, this.titleRes, this.tipDrawable, this.tipDrawableRes, this.contentLabel, this.contentRes, this.submitLabel, this.submitRes, this.listener, this.customSubmitButton);
        }

        public Builder setAnimation(int animationRes) {
            this.animation = animationRes;
            return this;
        }

        public Builder setBackground(int drawableRes) {
            this.background = drawableRes;
            return this;
        }

        public Builder setContentLabel(int contentRes) {
            this.contentRes = contentRes;
            return this;
        }

        public Builder setContentLabel(CharSequence contentLabel) {
            this.contentLabel = contentLabel;
            return this;
        }

        public Builder setCustomSubmitButton(Consumer<TextView> customSubmitButton) {
            this.customSubmitButton = customSubmitButton;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setParams(LayoutParams params) {
            this.params = params;
            return this;
        }

        public Builder setSubmitLabel(int submitRes) {
            this.submitRes = submitRes;
            return this;
        }

        public Builder setSubmitLabel(CharSequence submitLabel) {
            this.submitLabel = submitLabel;
            return this;
        }

        public Builder setSubmitListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setTipDrawable(Drawable drawable) {
            this.tipDrawable = drawable;
            return this;
        }

        public Builder setTipDrawable(int tipRes) {
            this.tipDrawableRes = tipRes;
            return this;
        }

        public Builder setTitleLabel(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTitleLabel(CharSequence titleLabel) {
            this.titleLabel = titleLabel;
            return this;
        }
    }

    private final Context                          mContext;
    private final int                              mAnimation;
    private final int                              mBackground;
    private final int                              mGravity;
    private final CharSequence                     mTitleLabel;
    private final int                              mTitleRes;
    private final Drawable                         mTipDrawable;
    private final int                              mTipDrawableRes;
    private final CharSequence                     mContentLabel;
    private final int                              mContentRes;
    private final CharSequence                     mSubmitLabel;
    private final int                              mSubmitRes;
    /**
     * Not final so that setSubmitListener can replace it; the click handler reads the field at
     * click time, so a replacement made after show still takes effect.
     */
    private       OnClickListener                  mSubmitListener;
    private final Consumer<TextView>               mCustomSubmitButton;
    private final LayoutParams                     mParams;
    /**
     * Null until the first show and replaced by each later show, so dismiss and isShowing refer
     * only to the latest dialog.
     */
    private volatile AlertDialog                   mDialog;

    public TipDialog(Context context,
            LayoutParams layoutParams,
            int animation,
            int background,
            int gravity,
            CharSequence titleLabel,
            int titleRes,
            Drawable tipDrawable,
            int tipRes,
            CharSequence contentLabel,
            int contentRes,
            CharSequence submitLabel,
            int submitRes,
            OnClickListener submitListener,
            Consumer<TextView> customSubmitButton) {
        this.mContext = context;
        this.mParams = layoutParams;
        this.mAnimation = animation;
        this.mBackground = background;
        this.mGravity = gravity;
        this.mTitleLabel = titleLabel;
        this.mTitleRes = titleRes;
        this.mTipDrawable = tipDrawable;
        this.mTipDrawableRes = tipRes;
        this.mContentLabel = contentLabel;
        this.mContentRes = contentRes;
        this.mSubmitLabel = submitLabel;
        this.mSubmitRes = submitRes;
        this.mSubmitListener = submitListener;
        this.mCustomSubmitButton = customSubmitButton;
    }

    @Override
    public void dismiss() {
        // Does nothing when show was never called or the dialog is already closed.
        if (this.isShowing()) {
            this.mDialog.dismiss();
        }
    }

    @Override
    public boolean isShowing() {
        return mDialog != null && this.mDialog.isShowing();
    }

    public void setSubmitListener(OnClickListener submitListener) {
        this.mSubmitListener = submitListener;
    }

    public void show() {
        // The dialog is shown first, and the window settings and the setContentView call below are
        // applied afterward, replacing the content AlertDialog set up when it was shown.
        this.mDialog = new AlertDialog.Builder(this.mContext).create();
        mDialog.show();
        Window dialogWindow = this.mDialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(this.mBackground);
        dialogWindow.setWindowAnimations(this.mAnimation);
        dialogWindow.setGravity(this.mGravity);
        View dialogCustom = View.inflate(this.mContext, R.layout.wbx_sdk_dialog_tip, null);
        DisplayMetrics metrics = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        if (this.mParams != null) {
            // Explicit params set both dimensions directly.
            this.mDialog.getWindow().setLayout(this.mParams.width, mParams.height);
        }
        else {
            // The default width is 80% of the shorter screen side, so it is the same in portrait
            // and landscape; for example, a 1080x2340 display gives 864 pixels, and the height
            // wraps the content.
            int width = (int) (Math.min(metrics.widthPixels, metrics.heightPixels) * 0.8);
            this.mDialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        dialogWindow.setContentView(dialogCustom);
        // Neither the back key nor a touch outside closes the dialog; only the submit button or
        // dismiss does.
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mDialog.setCancelable(false);

        ImageView tipImg = dialogWindow.findViewById(R.id.webox_dialog_img);
        // A Drawable wins over a resource id. With neither set (id 0), the image view is left as
        // the layout defines it and is not made visible here.
        if (this.mTipDrawable != null) {
            tipImg.setImageDrawable(this.mTipDrawable);
            ViewX.visible(tipImg);
        }
        else if (this.mTipDrawableRes != 0) {
            tipImg.setImageResource(this.mTipDrawableRes);
            ViewX.visible(tipImg);
        }

        TextView tipTitle = dialogWindow.findViewById(R.id.webox_dialog_tv_title);
        // The same rule applies to the title and the content below: non-empty text wins over a
        // non-zero string id, and the view is made visible only when one of them is used. An empty
        // string counts as unset, so a set id is used instead.
        if (!TextUtils.isEmpty(this.mTitleLabel)) {
            tipTitle.setText(this.mTitleLabel);
            ViewX.visible(tipTitle);
        }
        else if (this.mTitleRes != 0) {
            tipTitle.setText(this.mTitleRes);
            ViewX.visible(tipTitle);
        }

        TextView tipContent = dialogWindow.findViewById(R.id.webox_dialog_tv_content);
        if (!TextUtils.isEmpty(this.mContentLabel)) {
            tipContent.setText(this.mContentLabel);
            ViewX.visible(tipContent);
        }
        else if (this.mContentRes != 0) {
            tipContent.setText(this.mContentRes);
            ViewX.visible(tipContent);
        }

        Button tipBtn = dialogWindow.findViewById(R.id.webox_dialog_btn_submit);
        // The button keeps the layout's own label when neither label option is set.
        if (!TextUtils.isEmpty(this.mSubmitLabel)) {
            tipBtn.setText(this.mSubmitLabel);
        }
        else if (this.mSubmitRes != 0) {
            tipBtn.setText(this.mSubmitRes);
        }
        // Runs after the label is applied, so the consumer can still override the label or restyle
        // the button.
        if (this.mCustomSubmitButton != null) {
            this.mCustomSubmitButton.accept(tipBtn);
        }
        // Captured so the handler closes the dialog it was attached to, even if a later show
        // replaces mDialog.
        final AlertDialog dialog = this.mDialog;
        tipBtn.setOnClickListener((view) -> {
            // The listener runs before the dialog is dismissed; with a null listener, the click
            // only dismisses.
            if (this.mSubmitListener != null) {
                this.mSubmitListener.onClick(view);
            }
            dialog.dismiss();
        });
    }

}
