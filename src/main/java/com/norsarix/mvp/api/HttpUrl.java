/*
 * SERVER_URL is computed once, when this interface first initializes, by calling RouterServer;
 * implementers return a Retrofit.
 */
package com.norsarix.mvp.api;

import retrofit2.Retrofit;

public interface HttpUrl {

    /**
     * Evaluated during interface initialization, so the provider at /app/IRouterImpl must already
     * be routable before any class reads this constant.
     */
    String SERVER_URL = RouterServer.getServer();
    String IMG_URL = "https://assets.example/miniProgram/web/mermp/static/Android/";


    Retrofit getRetrofit();

}
