package com.fenretix.volley;

public interface Network extends com.android.volley.Network {
}
