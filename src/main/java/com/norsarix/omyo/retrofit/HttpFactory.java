/*
 * Lazily creates a single HttpFactory. On each call it builds a new POST- or GET-configured
 * Retrofit wrapper and returns it as an HttpUrl.
 */
package com.norsarix.omyo.retrofit;

import com.norsarix.mvp.api.HttpUrl;

/**
 * Describe：获取请求工厂单例
 */


public class HttpFactory {

    private static HttpFactory instance;
    private HttpUrl UserOrderHttpUrl;

    private HttpFactory() {
    }

    public static HttpFactory getInstance() {
        if (null == instance) {
            instance = new HttpFactory();
        }
        return instance;
    }

    /**
     * Each call runs a fresh Build, so the shared static Retrofit for that type is rebuilt every
     * time. A null type makes the switch throw NullPointerException, and no current HttpType value
     * reaches the default branch.
     */
    public HttpUrl factory(HttpType type) {
        HttpUrl url;
        switch (type) {
            case POST:
                PostRetrofit.Build builderPost = new PostRetrofit.Build();
                url = builderPost.build();
                UserOrderHttpUrl = url;
                break;
            case GET:
                GetRetrofit.Build builderGet = new GetRetrofit.Build();
                url = builderGet.build();
                UserOrderHttpUrl = url;
                break;
            default:
                url = null;
                break;
        }
        return url;
    }
}
