package com.fenretix.utils;

/**
 * Process-wide app state changes reported by EhkInstaller.
 */
public interface AppLifecycleCallbacks {
    /** The first activity of the process was created. */
    void onAppBoot();

    /** An activity became visible while none was. */
    void onAppForeground();

    /** The last visible activity stopped. */
    void onAppBackground();

    /** The last activity was destroyed. */
    void onAppTermination();
}
