/*
 * Uploads stored network behavior records in batches on a lazily created background thread.
 * notifyLooper debounces requests: it removes any pending run and schedules one a second later, so
 * several calls within that second lead to a single run. Each run calls upload only when nothing
 * is uploading, tracking is enabled and refreshConfigOfTracker has created the network service.
 * upload takes a batch from the policy and sends it, and a callback value above -1 calls
 * notifyLooper again, so batches follow one another until the policy returns no data.
 */
package com.fenretix.sdk.tracker.kernel.net;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.base.domain.entity.ConfigEntity;
import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.sdk.tracker.kernel.TrackNetService;
import com.fenretix.sdk.tracker.kernel.Tracker;
import com.fenretix.sdk.tracker.kernel.UploadPolicy;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.platform.exception.Failure;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.StringX;
import com.fenretix.utils.function.Consumer;
import com.fenretix.utils.property.Lazy;
import com.fenretix.volley.oio.Call;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

public enum NetworkBehaviorTrackUploader implements Tracker {

    INSTANCE;

    private volatile ConfigEntity config = new ConfigEntity(StringX.empty(), 10);
    /**
     * True while upload runs; the runnable skips its work while it is set, and both upload and the
     * catch below reset it.
     */
    private volatile boolean uploading = false;

    private TrackNetService mTrackNetService;
    private final UploadPolicy mPolicy;
    /**
     * The thread starts on first access through getReportHandler. Once isDispose() is true, the
     * runnable exits and notifyLooper posts nothing.
     */
    private final Lazy<Handler> mReportHandlerLazy = new Lazy<>(() -> {
        HandlerThread handlerThread = new HandlerThread(
                ":BACKGROUND_NETWORK_BEHAVIOR_TRACK_UPLOADER", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        return new Handler(handlerThread.getLooper());
    });

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mReportHandlerLazy.isDispose()) {
                    return;
                }

                if (null == config) {
                    DebugLogUtils.d(String.format(
                            Locale.CHINA,
                            "Report Task >>> %s, config is null",
                            getReportHandler().getLooper()
                    ));

                    return;
                }

                DebugLogUtils.d(String.format(
                        Locale.CHINA,
                        "Report Task >>> %s, enable[%b, %d], uploading[%b]",
                        getReportHandler().getLooper(), config.isAllowUpload(),
                        config.getUploadSize(), uploading));

                if (!uploading
                        && isEnableTracker()
                        && null != mTrackNetService
                ) {
                    upload();
                }
            } catch (Exception e) {
                // Cleared here too, so an exception does not leave later runs skipped.
                uploading = false;
                e.printStackTrace();
            }
        }
    };

    NetworkBehaviorTrackUploader() {
        mPolicy = new NetworkBehaviorUploadPolicy();
    }

    public final Handler getReportHandler() {
        return mReportHandlerLazy.get();
    }

    public final void upload() {
        uploading = true;

        // The batch size comes from the current config, which refreshConfigOfTracker builds from
        // the policy's maximum of 10.
        final HashMap<String, Object> data = mPolicy.fetchUploadData(config.getUploadSize());
        if (data.isEmpty()) {
            uploading = false;
            return;
        }

        final Call<ReportEntity> call = mTrackNetService.report(data);
        try {
            // The policy executes the call synchronously on this thread; any exception is printed,
            // and the finally block still clears uploading.
            mPolicy.onCallResponseForReport(call, (Consumer<Integer>) integer -> {
                if (integer > -1) {
                    INSTANCE.notifyLooper();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            uploading = false;
        }
    }

    @Override
    public void clearRecord() {

    }

    @Override
    public void deleteRecord(String keyWalletId, boolean included) {

    }

    @Override
    public boolean isEnableTracker() {
        // All five conditions must hold; the key-storage check maps a Failure to false and a found
        // File to true.
        return null != config
                && config.isAllowUpload()
                && WbxNetwork.getInstance().isPro()
                && "YES".equalsIgnoreCase(config.getUploadStatus())
                && (Boolean) KeyStorage.getInstance().checkPfx()
                .either(
                        (Failure failure) -> false,
                        (File file) -> true
                );
    }

    public void notifyLooper() {
        if (isEnableTracker()
                && !mReportHandlerLazy.isDispose()) {
            getReportHandler().removeCallbacks(mRunnable);
            getReportHandler().postDelayed(mRunnable, 1000);
        }
    }

    @Override
    public void point(PointInfo info) {

    }

    @Override
    public void refreshConfigOfTracker() {
        // Outside the isPro() environment nothing is set up, so mTrackNetService stays null and
        // the runnable does not upload.
        if (!WbxNetwork.getInstance().isPro()) {
            return;
        }

        DebugLogUtils.d("refreshConfigOfTracker()");
        // Recreates the report service, clears the failure count and replaces the config before
        // starting the loop.
        mTrackNetService = WbxNetwork.getInstance().getOIO().create(TrackNetService.class);
        mPolicy.resetTryUploadCount();
        config = ConfigEntity.newInstance(mPolicy.getMaxUploadCount());
        notifyLooper();
    }

}
