package com.fenretix.sdk.wepay.network;

import android.content.Context;
import android.net.ConnectivityManager;

import com.fenretix.volley.oio.OIO;

/**
 * The SDK's network: the OIO client for the current environment and what goes with it.
 */
public interface WbxNetwork {

    static WbxNetwork getInstance() {
        return WbxNetworkImpl.INSTANCE;
    }

    /**
     * The client for the current base URL; a new one after the environment changed.
     */
    OIO getOIO();

    String getBaseUrl();

    Context getContext();

    ConnectivityManager getConnectivityManager();

    boolean isPro();
}
