package com.fenretix.volley.oio;

import com.google.gson.JsonElement;

/**
 * Turns the received JSON into the JSON that is parsed into the entity; throwing fails the call
 * with a ParseError.
 */
public interface RewriteResponseBody {
    JsonElement onResponseJson(ProtectedRequest request, JsonElement element) throws Exception;
}
