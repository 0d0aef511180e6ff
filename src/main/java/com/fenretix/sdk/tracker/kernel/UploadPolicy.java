package com.fenretix.sdk.tracker.kernel;

import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.utils.function.Consumer;
import com.fenretix.volley.oio.Call;

import java.io.IOException;
import java.util.HashMap;

/**
 * When and what a tracker uploads.
 */
public interface UploadPolicy {
    /**
     * The report request body for at most uploadSize points; empty when there is nothing to send.
     */
    HashMap<String, Object> fetchUploadData(int uploadSize);

    /**
     * Runs the report call (blocking) and marks the sent points uploaded; consumer gets the count.
     */
    void onCallResponseForReport(Call<ReportEntity> call, Consumer<Integer> consumer) throws IOException;

    int getMaxUploadCount();

    void startAlarm();

    void refreshAlarm();

    void cancel();

    void resetTryUploadCount();

    void setDefaultIntervalMillis();

    void setIntervalMillis(long intervalMillis);
}
