package com.fenretix.volley.oio;

import com.fenretix.volley.Response;

/**
 * One call of a service method.
 */
public interface Call<R> {
    /**
     * Blocking; not on the main thread. Null when no answer came in time.
     */
    Response<R> execute();

    /**
     * Queues the request; the listeners run on the response delivery's thread.
     */
    void execute(Response.Listener<R> listener, Response.ErrorListener errorListener);

    ProtectedRequest request();
}
