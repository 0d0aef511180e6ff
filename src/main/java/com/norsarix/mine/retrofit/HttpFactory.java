/*
 * Hands out a singleton, created on first use, that builds the Retrofit holder matching an
 * HttpType; each factory call builds a new holder and replaces that holder class's shared
 * Retrofit.
 */
package com.norsarix.mine.retrofit;

import com.norsarix.mvp.api.HttpUrl;

public class HttpFactory {
    private static HttpFactory instance;

    private HttpUrl UserOrderHttpUrl;

    private HttpFactory() {
        //no instance
    }

    public static HttpFactory getInstance() {
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }

    public HttpUrl factory(HttpType type) {
        HttpUrl httpUrl = null;
        switch (type) {
            case USERORDERTYPE:
                httpUrl = new UserOrderRetrofit.Build().build();
                // Keeps the most recently built holder; this field is only written here.
                UserOrderHttpUrl = httpUrl;
                break;
            case MALLIMUSERID:
                httpUrl = new UserOrderImUserIdRetrofit.Build().build();
                UserOrderHttpUrl = httpUrl;
                break;
        }
        return httpUrl;
    }

}
