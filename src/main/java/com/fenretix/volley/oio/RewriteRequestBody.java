package com.fenretix.volley.oio;

import com.google.gson.JsonElement;

/**
 * Turns the request entity's JSON into the body text that is sent.
 */
public interface RewriteRequestBody {
    String onRequestJsonElement(ProtectedRequest request, JsonElement element);
}
