package com.fenretix.volley;

public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
