/*
 * Names the kinds of HTTP service that HttpFactory.factory can build.
 */
package com.norsarix.message.retrofit;

public enum HttpType {
    //交易物流
    TRANSACTIONLOGISTICS;
}
