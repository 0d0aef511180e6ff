package com.fenretix.sdk.wepay.features;

import com.fenretix.utils.function.Blocker;

/**
 * Runs a blocker when the network changes while the activity is started.
 */
public interface NetworkChangeCompatDelegate {
    void setNetworkChange(Blocker blocker);
}
