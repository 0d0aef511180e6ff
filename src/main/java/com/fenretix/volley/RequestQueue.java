package com.fenretix.volley;

import com.android.volley.Cache;

/**
 * Holds a Volley RequestQueue and takes the SDK's requests and filters.
 */
public class RequestQueue {

    public interface RequestFilter {
        boolean apply(Request<?> request);
    }

    private final com.android.volley.RequestQueue queue;

    public RequestQueue(Cache cache, Network network, int threadPoolSize, ResponseDelivery delivery) {
        this.queue = new com.android.volley.RequestQueue(cache, network, threadPoolSize, delivery);
    }

    public void start() {
        queue.start();
    }

    public void stop() {
        queue.stop();
    }

    public <T> Request<T> add(Request<T> request) {
        queue.add(request);
        return request;
    }

    public void cancelAll(Object tag) {
        queue.cancelAll(tag);
    }

    public void cancelAll(RequestFilter filter) {
        queue.cancelAll((com.android.volley.RequestQueue.RequestFilter)
                request -> request instanceof Request && filter.apply((Request<?>) request));
    }
}
