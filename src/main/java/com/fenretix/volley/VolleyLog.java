package com.fenretix.volley;

/**
 * Volley's logger (static wtf, e, d, v inherited).
 */
public class VolleyLog extends com.android.volley.VolleyLog {
}
