/*
 * Fills a TextView with the consent line "我已阅读并同意", followed by the user agreement title, "和" and
 * the privacy statement title. Both titles are made clickable and drawn in black with no
 * underline. Clicking either title only writes a log line.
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

public class SmsAgrementView {

    private Activity activity;
    private TextView tvArrgement;

    public SmsAgrementView(Activity activity, TextView tvArrement) {
        this.activity = activity;
        this.tvArrgement = tvArrement;
    }

    /**
     * setText runs first, so calling this more than once replaces the text instead of appending
     * the titles twice.
     */
    public void useAgrement() {
        tvArrgement.setText("我已阅读并同意");
        SpannableString ssUserAgrement = new SpannableString(activity.getString(R.string.Agreement));
        ssUserAgrement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // This tap handler only logs; it opens nothing.
                Log.e("---> $", "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // The span overrides the default link colour and underline, so the titles look
                // like black plain text while staying clickable.
                ds.setColor(activity.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }
        }, 0, ssUserAgrement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArrgement.append(ssUserAgrement);
        tvArrgement.append(new SpannableString("和"));

        SpannableString ssPrivacyStatement = new SpannableString(activity.getString(R.string.PrivacyStatement));
        ssPrivacyStatement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Log.e("---> $", "隐私声明");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(activity.getResources().getColor(R.color.black));
                ds.setUnderlineText(false);
            }
        }, 0, ssPrivacyStatement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArrgement.append(ssPrivacyStatement);

        // Without LinkMovementMethod the TextView never sends taps to ClickableSpan.onClick.
        tvArrgement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
