package com.fenretix.volley.oio;

import java.net.HttpURLConnection;

/**
 * May adjust each connection before it is used.
 */
public interface OIOHurlStack {
    void onProxyConnection(HttpURLConnection connection);
}
