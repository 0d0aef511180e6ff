package com.fenretix.volley.oio;

import java.util.Map;

/**
 * Base headers, read when each request is built.
 */
public interface RewriteHeader {
    Map<String, String> getHeaders();
}
