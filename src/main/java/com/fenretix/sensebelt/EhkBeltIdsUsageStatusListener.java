package com.fenretix.sensebelt;

/**
 * Told when the engine starts initialising and when a release starts and completes.
 */
public interface EhkBeltIdsUsageStatusListener {
    void onBeltIdsStartInitialize(EhkBeltIdsUsageStatus status);

    void onBeltIdsStartRelease(EhkBeltIdsUsageStatus status);
}
