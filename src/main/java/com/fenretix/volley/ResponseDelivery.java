package com.fenretix.volley;

public interface ResponseDelivery extends com.android.volley.ResponseDelivery {
}
