package com.fenretix.volley.toolbox;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenretix.volley.ExecutorDelivery;
import com.fenretix.volley.RequestQueue;

import java.io.File;

public class Volley {
    /**
     * A started queue: disk cache "volley" in the cache dir, HttpURLConnection network, four
     * dispatcher threads, answers on the main thread.
     */
    public static RequestQueue newRequestQueue(Context context) {
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(new File(context.getCacheDir(), "volley"), 5 * 1024 * 1024),
                new BasicNetwork(new HurlStack(null, null), new ByteArrayPool(4096)),
                4,
                new ExecutorDelivery(new Handler(Looper.getMainLooper())));
        queue.start();
        return queue;
    }
}
