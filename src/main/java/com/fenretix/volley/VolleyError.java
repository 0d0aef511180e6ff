package com.fenretix.volley;

/**
 * Base of the SDK's Volley errors. Unchecked, so request hooks may throw its subclasses
 * (AuthFailureError) over Volley's own methods; Request hands Volley's errors on as these.
 */
public class VolleyError extends RuntimeException {
    public final NetworkResponse networkResponse;

    public VolleyError() {
        this((String) null);
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(NetworkResponse response, Throwable cause) {
        super(cause);
        networkResponse = response;
    }
}
