package com.fenretix.volley;

/**
 * Volley's NetworkResponse as the SDK's requests receive it.
 */
public class NetworkResponse extends com.android.volley.NetworkResponse {
    public NetworkResponse(com.android.volley.NetworkResponse response) {
        super(response.statusCode, response.data, response.notModified, response.networkTimeMs, response.allHeaders);
    }
}
