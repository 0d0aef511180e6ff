package com.fenretix.volley.oio;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;

/**
 * Host lookup used to rewrite request URLs to addresses.
 */
public interface Dns {
    List<InetAddress> lookup(String hostname) throws UnknownHostException;

    /**
     * Told when rewriting a URL failed.
     */
    void onRewriteUrlException(Exception e);
}
