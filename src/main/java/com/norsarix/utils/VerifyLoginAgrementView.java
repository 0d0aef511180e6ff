/*
 * Builds the same consent line as the SMS variant: "我已阅读并同意", the user agreement title, "和" and
 * the privacy statement title. Here both titles are tinted with the blue_002FA7 colour resource
 * and have no underline. Tapping either title only logs a message.
 */
package com.norsarix.utils;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class VerifyLoginAgrementView {

    private Activity activity;
    private TextView tvArrgement;

    public VerifyLoginAgrementView(Activity activity, TextView tvArrement) {
        this.activity = activity;
        this.tvArrgement = tvArrement;
    }

    /**
     * Starts with setText, so a repeat call rebuilds the text and does not stack the titles twice.
     */
    public void useAgrement() {
        tvArrgement.setText("我已阅读并同意");
        SpannableString ssUserAgrement = new SpannableString(activity.getString(R.string.Agreement));
        ssUserAgrement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // This click handler only logs; it opens no page.
                Log.e("---> $", "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The colour is read from resources on every draw, so a theme or configuration
                // change is picked up on the next redraw.
                ds.setColor(activity.getResources().getColor(R.color.blue_002FA7));
                ds.setUnderlineText(false);
            }
        }, 0, ssUserAgrement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArrgement.append(ssUserAgrement);
        // A plain string is appended here, not a SpannableString, so the "和" between the titles
        // carries no span and cannot be clicked.
        tvArrgement.append("和");

        SpannableString ssPrivacyStatement = new SpannableString(activity.getString(R.string.PrivacyStatement));
        ssPrivacyStatement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("---> $", "隐私声明");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.blue_002FA7));
                ds.setUnderlineText(false);
            }
        }, 0, ssPrivacyStatement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArrgement.append(ssPrivacyStatement);

        // LinkMovementMethod is needed for the TextView to send taps to the ClickableSpans.
        tvArrgement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
