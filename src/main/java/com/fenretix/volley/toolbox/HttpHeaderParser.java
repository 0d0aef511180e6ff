package com.fenretix.volley.toolbox;

/**
 * Volley's header helpers (static parseCharset, parseCacheHeaders inherited).
 */
public class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {
}
