/*
 * Shows the outcome of an app payment by querying the server with the evoke token until the order
 * settles or polling gives up. onInitViewData marks the submit button as PROCESS and starts
 * queryPaymentResult. applyPaymentResult handles each response: it shows success or failure,
 * schedules another query after 1000 ms while the order is still pending, or shows a timeout
 * screen. The button's tag holds the SubmitStatus that onClickRestricted reads to decide between
 * finishing and querying again. finish disposes the business controller and reports SUCCESS
 * through the biz delegate.
 */
package com.fenretix.sdk.wepay.features.result;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.fenretix.sdk.wepay.R;
import com.fenretix.sdk.wepay.domain.bean.AppPayPaymentResultBean;
import com.fenretix.sdk.wepay.interfaces.Status;
import com.fenretix.sdk.wepay.network.WePayApi;
import com.fenretix.sdk.wepay.platform.app.WbxBizBaseAppCompatActivity;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.utils.extentions.AndroidX;
import com.fenretix.utils.extentions.ViewX;
import com.fenretix.utils.property.Lazy;

/**
 * APP支付后的支付结果
 */
public class WbxAppPayPaymentAppResultActivity extends WbxBizBaseAppCompatActivity implements ViewX.OnClickRestrictedListener {

    public TextView titleText;
    public TextView reasonText;
    public ContentLoadingProgressBar progressBar;
    public ImageView resultIcon;
    public Button submitButton;

    public enum SubmitStatus {
        PROCESS,
        SUCCESS,
        FAIL,
        TIMEOUT,
        NETWORK_ABNORMAL
    }

    /**
     * The API object is created on the first get() call; onStop disposes it once the activity is
     * finishing.
     */
    public final Lazy<WePayApi> api = new Lazy<>(() -> new WePayApi(this));
    /**
     * Counts handled responses, not queries sent. It is reset only by the network error path.
     */
    public int pollCount = 0;

    private void applyPaymentResult(AppPayPaymentResultBean res) {
        pollCount++;
        // Success needs both the payment status and the order status to succeed. Failure is
        // checked only after that, and a failure in either one is enough.
        if (res.getStatus().isSuccess() && res.getOrderStatus().isSuccess()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            ViewX.visibleOrInvisible(progressBar, false);
            ViewX.visibleOrInvisible(submitButton, true);
            ViewX.visibleOrInvisible(resultIcon, true);
            resultIcon.setImageResource(R.drawable.wbx_sdk_icon_4dd66d_check_circle_24);
            titleText.setText(R.string.wbx_sdk_text_payment_successful);
            reasonText.setText("");
            submitButton.setText(R.string.wbx_sdk_submit_finish);
            submitButton.setTag(R.id.wbx_sdk_tag_submit_status, SubmitStatus.SUCCESS);
        } else if (res.getStatus().isFail() || res.getOrderStatus().isFail()) {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(false);
            }
            ViewX.visibleOrInvisible(progressBar, false);
            ViewX.visibleOrInvisible(submitButton, true);
            ViewX.visibleOrInvisible(resultIcon, true);
            resultIcon.setImageResource(R.drawable.wbx_sdk_icon_e84335_error_24);
            titleText.setText(R.string.wbx_sdk_text_payment_fail);
            reasonText.setText(res.getCause());
            submitButton.setText(R.string.wbx_sdk_submit_finish);
            submitButton.setTag(R.id.wbx_sdk_tag_submit_status, SubmitStatus.FAIL);
        } else if (res.getStatus().isSuccess() && !res.getOrderStatus().isSuccess() && pollCount < 5) {
            ViewX.visibleOrInvisible(progressBar, true);
            ViewX.visibleOrInvisible(submitButton, false);
            ViewX.visibleOrInvisible(resultIcon, false);
            AndroidX.runOnUiThread(this::queryPaymentResult, true, 1000L);
        } else {
            ViewX.visibleOrInvisible(progressBar, false);
            ViewX.visibleOrInvisible(submitButton, true);
            ViewX.visibleOrInvisible(resultIcon, true);
            resultIcon.setImageResource(R.drawable.wbx_sdk_icon_f9cf00_tip_24);
            titleText.setText(R.string.wbx_sdk_text_payment_timedout);
            reasonText.setText(R.string.wbx_sdk_text_payment_refresh);
            submitButton.setText(R.string.wbx_sdk_refresh);
            submitButton.setTag(R.id.wbx_sdk_tag_submit_status, SubmitStatus.TIMEOUT);
        }
    }

    public final void queryPaymentResult() {
        api.get()
                .appPayQueryByToken(
                        getWbxBundle().getEvoke().getToken(),
                        this::applyPaymentResult,
                        ex -> {
                            ViewX.visibleOrInvisible(progressBar, false);
                            ViewX.visibleOrInvisible(submitButton, true);
                            ViewX.visibleOrInvisible(resultIcon, true);
                            // Clearing the count here gives a retry after a network error the full
                            // set of pending polls again.
                            pollCount = 0;
                            resultIcon.setImageResource(R.drawable.wbx_sdk_icon_f9cf00_tip_24);
                            titleText.setText(R.string.wbx_sdk_network_abnormal);
                            // Reason text is shown only for a WbxResultError; for any other error
                            // it is cleared.
                            if (ex instanceof Failure.WbxResultError) {
                                reasonText.setText(ex.getCause());
                            } else {
                                reasonText.setText("");
                            }
                            submitButton.setTag(R.id.wbx_sdk_tag_submit_status, SubmitStatus.NETWORK_ABNORMAL);
                            submitButton.setText(R.string.wbx_sdk_retry_hint);
                        }
                );
    }

    public final void setupToolbar() {
        // The up indicator starts disabled. The decoration listener later enables it with a close
        // icon, white on a dark app bar and dark grey otherwise. Success and failure turn it off
        // again.
        getWbxSupportBar().disableHomeAsUpIndicator();
        getWbxSupportBar().setOnToolbarDecorationListener(() -> {
            ActionBar supportActionBar = getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeAsUpIndicator(
                        getWbxSupportBar().isDarkAppBarBackground() ? R.drawable.wbx_sdk_icon_close_0xffffff : R.drawable.wbx_sdk_icon_close_0x333333);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        getWbxController().disposeBusinessController();
        // The callback reports SUCCESS whatever the payment outcome; the outcome itself was only
        // shown on this screen.
        getWbxBizActivityDelegate().onCallback(Status.SUCCESS, null);
    }

    @Override
    public int getLayoutResourcesId() {
        return R.layout.wbx_sdk_activity_payment_result;
    }

    @Override
    public void onClickRestricted(View v) {
        // A null tag or PROCESS means no result has been shown yet, so clicks are ignored.
        SubmitStatus submitStatus = (SubmitStatus) submitButton.getTag(R.id.wbx_sdk_tag_submit_status);
        if (submitStatus == null) {
            return;
        }
        if (submitStatus == SubmitStatus.PROCESS) {
            return;
        }
        if (submitStatus == SubmitStatus.SUCCESS || submitStatus == SubmitStatus.FAIL) {
            finish();
        }
        // Querying again leaves the tag as it was until the next response sets it.
        if (submitStatus == SubmitStatus.TIMEOUT || submitStatus == SubmitStatus.NETWORK_ABNORMAL) {
            queryPaymentResult();
        }
    }

    @Override
    public void onInitView() {
        super.onInitView();
        progressBar = findViewById(R.id.webox_sdk_appPayResultProgressView);
        resultIcon = findViewById(R.id.webox_sdk_appPayResultIcon);
        titleText = findViewById(R.id.webox_sdk_appPayResultTitle);
        reasonText = findViewById(R.id.webox_sdk_appPayResultReason);
        submitButton = findViewById(R.id.webox_sdk_appPayResultSubmit);
        progressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.wbx_sdk_ea6222), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onInitViewData(Bundle savedInstanceState) {
        super.onInitViewData(savedInstanceState);
        setupToolbar();
        // The tag must be set before the first query so that clicks made while it runs are
        // ignored.
        submitButton.setTag(R.id.wbx_sdk_tag_submit_status, SubmitStatus.PROCESS);
        queryPaymentResult();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The click listener is attached only while the activity is resumed and removed in
        // onPause.
        ViewX.setOnClickRestrictedListener(null, submitButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        ViewX.setOnClickRestrictedListener(this, submitButton);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The API is disposed only when the activity is really finishing and has not been disposed
        // already.
        if (isFinishing() && !api.isDispose()) {
            api.dispose();
        }
    }

}
