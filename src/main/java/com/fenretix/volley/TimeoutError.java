package com.fenretix.volley;

public class TimeoutError extends VolleyError {
}
