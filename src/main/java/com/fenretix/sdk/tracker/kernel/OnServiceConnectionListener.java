package com.fenretix.sdk.tracker.kernel;

public interface OnServiceConnectionListener<T> {
    void onConnected(T connection);

    void onDisconnected(T connection);
}
