/*
 * Builds the register-page consent line, made of "我已阅读并同意" followed by the agreement and privacy
 * titles, each drawn in a caller-given colour. Tapping a title opens "/web/WebActivity" through
 * ARouter with an agreement URL for the stored app_id and a page name. That name is the stored
 * mallName followed by a fixed suffix. SaaSUtils.ON_LINE decides whether the URLs point at the
 * https production host or the http test host.
 */
package com.norsarix.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;

public class VerifyRegisterAgrementView {

    private Activity activity;
    private TextView tvArrgement;
    /**
     * A colour string that Color.parseColor can read, such as "#FF5500".
     */
    private String mTopicColor;

    public VerifyRegisterAgrementView(Activity activity, TextView tvArrement, String mTopicColor) {
        this.activity = activity;
        this.tvArrgement = tvArrement;
        this.mTopicColor = mTopicColor;
    }

    public void useAgrement() {
        tvArrgement.setText("我已阅读并同意");
        // app_id is read once, when useAgrement runs, and the click handlers capture it; if the
        // key was never stored, the URL ends in "appId=" with nothing after it.
        String appId = SharedPreferencesUtils.sharedPreferencesGetString("app_id", "");
        SpannableString ssUserAgrement = new SpannableString(activity.getString(R.string.Agreement));
        ssUserAgrement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // ON_LINE is checked at tap time, so a change after the text is built still
                // affects where the link goes.
                if (SaaSUtils.ON_LINE) {
                    // mallName is read at tap time; if it is missing, the page name is just
                    // "用户协议".
                    ARouter.getInstance().build("/web/WebActivity")
                            .withString("url", "https://static.saas-platform.example/pages/agreement/user?appId=" + appId)
                            .withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "用户协议").navigation();
                } else {
                    ARouter.getInstance().build("/web/WebActivity")
                            .withString("url", "http://test-static.saas-platform.example/pages/agreement/user?appId=" + appId)
                            .withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "用户协议").navigation();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // parseColor throws IllegalArgumentException when mTopicColor is null or not a
                // valid colour, and this happens during drawing.
                ds.setColor(Color.parseColor(mTopicColor));
                ds.setUnderlineText(false);
            }
        }, 0, ssUserAgrement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // No separator is appended here, unlike the other consent views, so the two titles sit
        // next to each other.
        tvArrgement.append(ssUserAgrement);

        SpannableString ssPrivacyStatement = new SpannableString(activity.getString(R.string.PrivacyStatement));
        ssPrivacyStatement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                // The URL follows the same production and test split as the agreement link, but
                // with the path ending in "privacy" instead of "user".
                if (SaaSUtils.ON_LINE) {
                    ARouter.getInstance().build("/web/WebActivity")
                            .withString("url", "https://static.saas-platform.example/pages/agreement/privacy?appId=" + appId)
                            .withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "隐私协议").navigation();
                } else {
                    ARouter.getInstance().build("/web/WebActivity")
                            .withString("url", "http://test-static.saas-platform.example/pages/agreement/privacy?appId=" + appId)
                            .withString("name", SharedPreferencesUtils.sharedPreferencesGetString("mallName", "") + "隐私协议").navigation();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(mTopicColor));
                ds.setUnderlineText(false);
            }
        }, 0, ssPrivacyStatement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvArrgement.append(ssPrivacyStatement);

        // Without LinkMovementMethod the spans would never get click events.
        tvArrgement.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
