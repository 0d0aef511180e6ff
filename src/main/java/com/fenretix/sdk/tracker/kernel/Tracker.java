package com.fenretix.sdk.tracker.kernel;

import com.fenretix.sdk.tracker.PointInfo;

/**
 * What a behaviour tracker offers: record points, drop records, refresh its upload config.
 */
public interface Tracker {
    void clearRecord();

    void deleteRecord(String walletId, boolean included);

    boolean isEnableTracker();

    void point(PointInfo info);

    void refreshConfigOfTracker();
}
