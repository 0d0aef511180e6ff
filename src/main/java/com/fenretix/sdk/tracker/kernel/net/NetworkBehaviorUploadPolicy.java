/*
 * Decides what network behavior data to upload and how to react to each report attempt.
 * fetchUploadData builds a category-2 report map and cancels the schedule when there is nothing to
 * send. onCallResponseForReport executes the report and deletes uploaded rows after a handled
 * success. It also counts failures: each failure up to the third reschedules the repeating alarm.
 * Once three are counted, later calls cancel instead of reporting until resetTryUploadCount clears
 * the count.
 */
package com.fenretix.sdk.tracker.kernel.net;

import android.content.Context;
import android.content.Intent;

import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.sdk.tracker.kernel.BaseBehaviorUploadPolicy;
import com.fenretix.sdk.tracker.kernel.TimerReceiver;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;
import com.fenretix.sdk.wepay.utlis.LogUtil;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.volley.Response;
import com.fenretix.volley.oio.Call;

import java.io.IOException;
import java.util.HashMap;

final class NetworkBehaviorUploadPolicy extends BaseBehaviorUploadPolicy {

    /**
     * Consecutive failed attempts, from 0 to 3; reset on success or by resetTryUploadCount.
     */
    public int uploadTryCount = 0;

    public NetworkBehaviorUploadPolicy() {}

    @Override
    public final Intent createIntent(Context context) {
        return new Intent(context, TimerReceiver.class)
                .setAction(TimerReceiver.ACTION_UPLOAD_NETWORK_BEHAVIOR_TIMER(TrackInstaller.getApplicationContext()));
    }

    @Override
    public final HashMap<String, Object> fetchUploadData(int uploadSize) {
        HashMap<String, Object> data = buildReportMap(2, uploadSize);
        if (data.isEmpty()) {
            cancel();
        }
        return data;
    }

    @Override
    public final int getMaxUploadCount() {
        return 10;
    }

    @Override
    public final void onCallResponseForReport(Call<ReportEntity> callReport, Consumer<Integer> consumer) throws IOException {
        boolean isSuccess = false;
        // Example: after three failures the count is 3, so this call returns without executing the
        // request and the consumer is not called, which ends the uploader's chain of batches.
        if (uploadTryCount >= 3) {
            LogUtil.w("Reporting network behavior log has reached the limit of attempts. " +
                    "Already maxed on try number of times for upload = " + uploadTryCount);
            cancel();
            return;
        }

        try {
            LogUtil.d("Try to report network behavior log. Current try number of times for upload = " + (uploadTryCount + 1));
            final Response<ReportEntity> response = callReport.execute();
            if (response.isSuccess()) {
                // After handleUploadResponse accepts the response, the deleteByUploaded future is
                // read through ObjectX.get with default 0, and then the uploader is handed the
                // result.
                isSuccess = handleUploadResponse(response, (Consumer<Integer>) integer -> {
                    ObjectX.get(TrackSQLit.INSTANCE.deleteByUploaded(), 0);
                    consumer.accept(integer);
                });
            }
        } catch (Throwable e) {
            // The failure is counted and the alarm rescheduled, then the error is rethrown to the
            // uploader, which prints it.
            if (uploadTryCount < 3) {
                ++uploadTryCount;
                LogUtil.w("Failed to report network behavior log，Current try number of times for upload = " + uploadTryCount);
                refreshAlarm();
            }
            throw e;
        }
        // A non-success response or a false result from handleUploadResponse counts as a failure,
        // just like an exception.
        if (isSuccess) {
            uploadTryCount = 0;
        } else if (uploadTryCount < 3) {
            ++uploadTryCount;
            LogUtil.w("Failed to report network behavior log，Current try number of times for upload = " + uploadTryCount);
            refreshAlarm();
        }
    }

    @Override
    public final void refreshAlarm() {
        // 900000 ms is 15 minutes; startAlarm passes 0 as the first argument instead.
        scheduleRepeating(900000, 900000);
    }

    @Override
    public final void resetTryUploadCount() {
        uploadTryCount = 0;
    }

    @Override
    public final void setDefaultIntervalMillis() {

    }

    @Override
    public final void setIntervalMillis(long intervalMillis) {

    }

    @Override
    public final void startAlarm() {
        scheduleRepeating(0, 900000);
    }
}
