/*
 * Fetches the tracking config from the network and uploads stored behavior records in batches on a
 * dedicated background HandlerThread. refreshConfigOfTracker stores the config and creates
 * mTrackNetService, then either starts the policy alarm or stops everything and deletes category 1
 * records. notifyLooper schedules mRunnable one second later, and the runnable hands a report call
 * to the policy. Uploads therefore need a prior refresh, because mTrackNetService is only set
 * there. config and uploading are volatile because the network callback and the handler thread
 * both touch them.
 */
package com.fenretix.sdk.tracker.kernel.user;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.base.domain.entity.ConfigEntity;
import com.fenretix.sdk.tracker.base.domain.entity.ReportEntity;
import com.fenretix.sdk.tracker.kernel.TrackNetService;
import com.fenretix.sdk.tracker.kernel.Tracker;
import com.fenretix.sdk.tracker.kernel.UploadPolicy;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;
import com.fenretix.sdk.wepay.kernel.biz.KeyStorage;
import com.fenretix.sdk.wepay.network.WbxNetwork;
import com.fenretix.sdk.wepay.utlis.DebugLogUtils;
import com.fenretix.utils.extentions.ObjectX;
import com.fenretix.utils.property.Lazy;
import com.fenretix.volley.oio.Call;

import java.util.HashMap;
import java.util.Locale;

/**
 * 用户行为采集上传
 */
public enum UserBehaviorTrackUploader implements Tracker {
    INSTANCE;

    private final UploadPolicy mPolicy = new UserBehaviorUploadPolicy();
    private TrackNetService mTrackNetService;
    /**
     * Null until the first config response arrives; written in the network callback and read on
     * the handler thread.
     */
    private volatile ConfigEntity config;
    /**
     * Stops a run from starting while another is still uploading; set and cleared only inside
     * mRunnable.
     */
    private volatile boolean uploading = false;
    /**
     * The thread is created and started only on the first get, at background priority.
     */
    private final Lazy<Handler> mReportHandlerLazy = new Lazy<>(() -> {
        final HandlerThread thread = new HandlerThread(":BACKGROUND_USER_BEHAVIOR_TRACK_UPLOADER", THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return new Handler(thread.getLooper());
    });

    @NonNull
    public final Handler getReportHandler() {
        return mReportHandlerLazy.get();
    }

    @Override
    public void clearRecord() {
        /** 清理信息不做任务操作 */
    }

    @Override
    public void deleteRecord(@NonNull String path, boolean isDeleteBackup) {
        /** 清理信息不做任务操作 */
    }

    @Override
    public boolean isEnableTracker() {
        // Every condition must hold; config is tested first so the later getters cannot hit null,
        // and a failed Pfx check maps to false.
        return null != config
                && config.isAllowUpload()
                && WbxNetwork.getInstance().isPro()
                && "YES".equalsIgnoreCase(config.getUploadStatus())
                //Pfx存在
                && KeyStorage.getInstance().checkPfx().either(failure -> Boolean.FALSE, file -> Boolean.TRUE);
    }

    /**
     * 唤醒上传任务循环
     */
    public void notifyLooper() {
        if (!isEnableTracker()) {
            return;
        }
        if (mReportHandlerLazy.isDispose()) {
            return;
        }
        // Removing before posting collapses calls made within a second into one run, one second
        // after the last call.
        getReportHandler().removeCallbacks(mRunnable);
        getReportHandler().postDelayed(mRunnable, 1_000);
    }

    @Override
    public void point(@Nullable PointInfo pointInfo) {
        /** 埋点信息不做任务操作 */
    }

    @Override
    public void refreshConfigOfTracker() {
        if (!WbxNetwork.getInstance().isPro()) {
            return;
        }
        DebugLogUtils.d("refreshConfigOfTracker()");
        // The service is rebuilt on each refresh and kept for the runnable's report calls.
        mTrackNetService = WbxNetwork.getInstance().getOIO().create(TrackNetService.class);
        HashMap<String, Object> requestData = new HashMap<>();
        requestData.put("isEncryption", true);
        mTrackNetService.config(requestData).execute(result -> {
            UserBehaviorTrackUploader.this.config = result;
            // When the config is missing or disallows upload, stop the alarm, drop all queued work
            // on the report handler, and delete category 1 records, the same category the policy
            // fetches.
            if (null == UserBehaviorTrackUploader.this.config
                    || !UserBehaviorTrackUploader.this.config.isAllowUpload()
                    || !"YES".equalsIgnoreCase(UserBehaviorTrackUploader.this.config.getUploadStatus())) {
                mPolicy.cancel();
                ObjectX.safeConvert(mReportHandlerLazy, Lazy::get, it -> it.removeCallbacksAndMessages(null));
                ObjectX.get(TrackSQLit.INSTANCE.deleteTableByCate(1), 0);
            } else {
                mPolicy.startAlarm();
            }
        }, e -> {
            // On a failed config request, fall back to the 15 minute default and keep the alarm
            // running so uploads retry later.
            mPolicy.setDefaultIntervalMillis();
            mPolicy.startAlarm();
        });
    }

    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                if (mReportHandlerLazy.isDispose()) {
                    return;
                }
                if (null == config) {
                    DebugLogUtils.d(String.format(Locale.CHINA,
                            "Report Task >>> %s, config is null",
                            getReportHandler().getLooper()));
                    return;
                }
                DebugLogUtils.d(String.format(Locale.CHINA,
                        "Report Task >>> %s, enable[%b, %d], uploading[%b]",
                        getReportHandler().getLooper(),
                        config.isAllowUpload(),
                        config.getUploadSize(),
                        uploading));

                // The gate is checked again here because the config may have changed since
                // notifyLooper posted this run.
                if (!uploading
                        && isEnableTracker()
                        && null != mTrackNetService) {
                    uploading = true;
                    // Batch size comes from config.getUploadSize; an empty map means nothing is
                    // sent.
                    HashMap<String, Object> params = mPolicy.fetchUploadData(config.getUploadSize());
                    if (!params.isEmpty()) {
                        final Call<ReportEntity> call = mTrackNetService.report(params);
                        try {
                            // The call runs synchronously on this handler thread; its exception is
                            // caught so uploading is reset right after.
                            mPolicy.onCallResponseForReport(call, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    uploading = false;
                }
            } catch (Exception e) {
                // Any other failure also resets the flag, otherwise every later run would be
                // skipped.
                uploading = false;
                e.printStackTrace();
            }
        }
    };
}
