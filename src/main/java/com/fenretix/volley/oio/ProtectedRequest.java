package com.fenretix.volley.oio;

import android.net.Uri;

import java.util.Map;

/**
 * What the rewrite hooks may see of a request. headers() is the live header map.
 */
public interface ProtectedRequest {
    Uri uri();

    boolean isHttps();

    String method();

    int statusCode();

    Map<String, String> headers();
}
