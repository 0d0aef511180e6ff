/*
 * Selects which Retrofit setup HttpFactory.factory builds, POST or GET.
 */
package com.norsarix.omyo.retrofit;

public enum HttpType {
    POST,
    GET;
}
