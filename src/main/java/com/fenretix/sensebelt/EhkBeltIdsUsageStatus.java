package com.fenretix.sensebelt;

/**
 * Where the belt-ids engine is in its life: IDLE before first use, RELEASE_COMPLETE once released.
 */
public enum EhkBeltIdsUsageStatus {
    IDLE,
    INITIALIZING,
    INITIALIZED,
    RELEASING,
    RELEASE_COMPLETE
}
