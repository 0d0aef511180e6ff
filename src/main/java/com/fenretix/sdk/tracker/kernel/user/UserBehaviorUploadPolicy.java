/*
 * Upload policy for user behavior records, category 1, built on the base policy's repeating timer.
 * The timer fires an Intent to TimerReceiver; startAlarm fires at once and then every
 * intervalMillis, while refreshAlarm waits one interval first. onCallResponseForReport executes
 * the report call on the caller's thread and, through handleUploadResponse, deletes uploaded rows
 * before passing the count on.
 */
package com.fenretix.sdk.tracker.kernel.user;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.sdk.tracker.kernel.BaseBehaviorUploadPolicy;
import com.fenretix.sdk.tracker.kernel.TimerReceiver;
import com.fenretix.sdk.tracker.kernel.TrackInstaller;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.volley.oio.Call;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * 埋点采集上传，策略
 */
public final class UserBehaviorUploadPolicy extends BaseBehaviorUploadPolicy{

    // 15 minutes
    public long intervalMillis = 900000L;

    @Override
    public Intent createIntent(Context context) {
        return new Intent(context, TimerReceiver.class).setAction(TimerReceiver.ACTION_UPLOAD_USER_BEHAVIOR_TIMER(TrackInstaller.getApplicationContext()));
    }

    @Override
    public HashMap<String, Object> fetchUploadData(int size) {
        // Category 1 matches the records the uploader deletes when upload is disabled.
        return buildReportMap(1, size);
    }

    @Override
    public void onCallResponseForReport(@NonNull Call<ReportEntity> call, @Nullable Consumer<Integer> complete) throws IOException {
        // Blocking call; an IOException goes to the caller, which catches it.
        handleUploadResponse(call.execute(), count -> {
            ObjectX.get(TrackSQLit.INSTANCE.deleteByUploaded(), 0, 3L, TimeUnit.SECONDS);
            // The uploader passes null for complete.
            ObjectX.safeRun(complete, it-> it.accept(count));
        });
    }

    @Override
    public void refreshAlarm() {
        // The first trigger comes after one full interval, e.g. 900000 ms, 15 minutes with the
        // default.
        scheduleRepeating(intervalMillis, intervalMillis);
    }

    @Override
    public void resetTryUploadCount() {

    }

    @Override
    public void setDefaultIntervalMillis() {
        intervalMillis = 900000L;
    }

    @Override
    public void setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    @Override
    public void startAlarm() {
        // Initial delay 0, so the first upload trigger is immediate.
        scheduleRepeating(0, intervalMillis);
    }
}
