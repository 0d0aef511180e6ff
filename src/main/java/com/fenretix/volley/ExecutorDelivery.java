package com.fenretix.volley;

import android.os.Handler;

/**
 * Delivers answers on the given handler's thread.
 */
public class ExecutorDelivery extends com.android.volley.ExecutorDelivery implements ResponseDelivery {
    public ExecutorDelivery(Handler handler) {
        super(handler);
    }
}
