package com.fenretix.volley;

/**
 * The request could not reach the server (no connection, bad URL, I/O failure).
 */
public class NetworkError extends VolleyError {
    public NetworkError(NetworkResponse response, Throwable cause) {
        super(response, cause);
    }
}
