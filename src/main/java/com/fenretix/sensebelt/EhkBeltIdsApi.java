package com.fenretix.sensebelt;

import com.sensetime.belt.BeltIdsApi;
import com.sensetime.belt.Frame;
import com.sensetime.belt.LabelId;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One engine for the process: wraps BeltIdsApi and keeps its usage status, so a screen can tell
 * whether a previous face check has released the engine.
 */
public final class EhkBeltIdsApi {
    public static final EhkBeltIdsApi INSTANCE = new EhkBeltIdsApi();
    public static final EhkBeltIdsApi S = INSTANCE;

    private final List<EhkBeltIdsUsageStatusListener> listeners = new CopyOnWriteArrayList<>();
    private volatile EhkBeltIdsUsageStatus usageStatus = EhkBeltIdsUsageStatus.IDLE;

    private EhkBeltIdsApi() {
    }

    public EhkBeltIdsUsageStatus getUsageStatus() {
        return usageStatus;
    }

    public void registerListener(EhkBeltIdsUsageStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(EhkBeltIdsUsageStatusListener listener) {
        listeners.remove(listener);
    }

    public int initialize(LabelId labelId, String modelPath, String license, BeltIdsApi.Callback callback) {
        usageStatus = EhkBeltIdsUsageStatus.INITIALIZING;
        for (EhkBeltIdsUsageStatusListener listener : listeners) {
            listener.onBeltIdsStartInitialize(usageStatus);
        }
        int ret = BeltIdsApi.initialize(labelId, modelPath, license, callback);
        usageStatus = ret == 0 ? EhkBeltIdsUsageStatus.INITIALIZED : EhkBeltIdsUsageStatus.IDLE;
        return ret;
    }

    public int input(Frame frame) {
        return BeltIdsApi.input(frame);
    }

    public void release() {
        usageStatus = EhkBeltIdsUsageStatus.RELEASING;
        for (EhkBeltIdsUsageStatusListener listener : listeners) {
            listener.onBeltIdsStartRelease(usageStatus);
        }
        BeltIdsApi.release();
        usageStatus = EhkBeltIdsUsageStatus.RELEASE_COMPLETE;
        for (EhkBeltIdsUsageStatusListener listener : listeners) {
            listener.onBeltIdsStartRelease(usageStatus);
        }
    }
}
