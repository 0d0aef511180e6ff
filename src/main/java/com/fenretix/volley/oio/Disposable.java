package com.fenretix.volley.oio;

public interface Disposable {
    boolean isDispose();

    void dispose();
}
