package com.fenretix.sdk.tracker.kernel.user;

import android.os.Binder;

import com.fenretix.sdk.tracker.PointInfo;
import com.fenretix.sdk.tracker.kernel.Tracker;
import com.fenretix.sdk.tracker.kernel.db.TrackSQLit;

/**
 * In-process binder of UserBehaviorTrackService: points go to the local table, config and upload
 * to UserBehaviorTrackUploader.
 */
public class UserBehaviorTrackBinder extends Binder implements Tracker {

    @Override
    public void clearRecord() {
        TrackSQLit.INSTANCE.clearRecord();
    }

    @Override
    public void deleteRecord(String walletId, boolean included) {
        TrackSQLit.INSTANCE.deleteByWalletId(walletId, included);
    }

    @Override
    public boolean isEnableTracker() {
        return UserBehaviorTrackUploader.INSTANCE.isEnableTracker();
    }

    @Override
    public void point(PointInfo info) {
        TrackSQLit.INSTANCE.insert(info, id -> UserBehaviorTrackUploader.INSTANCE.notifyLooper());
    }

    @Override
    public void refreshConfigOfTracker() {
        UserBehaviorTrackUploader.INSTANCE.refreshConfigOfTracker();
    }
}
