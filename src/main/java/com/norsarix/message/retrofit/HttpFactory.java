/*
 * Hands out one shared HttpFactory, created on first use, and maps an HttpType to an HttpUrl
 * service; only TRANSACTIONLOGISTICS is handled, and any other type yields null.
 */
package com.norsarix.message.retrofit;

import com.norsarix.mvp.api.HttpUrl;

public class HttpFactory {

    private static HttpFactory instance;

    private HttpFactory() {


    }

    private HttpUrl messageHttpUrl;


    public static HttpFactory getInstance() {
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }


    public HttpUrl factory(HttpType httpType) {
        switch (httpType) {
            case TRANSACTIONLOGISTICS:
                // Each call builds a new MessageRetrofit service and overwrites the stored field
                // instead of reusing the earlier one.
                messageHttpUrl = new MessageRetrofit.Build()
                        .build();
                return messageHttpUrl;
            default:
                break;
        }
        return null;
    }

}
