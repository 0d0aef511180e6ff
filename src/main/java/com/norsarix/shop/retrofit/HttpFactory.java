/*
 * Lazily creates one shared HttpUrl per HttpType through a singleton factory. The first request
 * builds the shopping-cart Retrofit holder, and later requests reuse it.
 */
package com.norsarix.shop.retrofit;

import com.norsarix.mvp.api.HttpUrl;

public class HttpFactory {

    private static HttpFactory instance;

    private HttpUrl ShoppingTrolleyHttpUrl;


    private HttpFactory(){

    }

    public static HttpFactory getInstance(){
        if(instance == null){
            instance = new HttpFactory();
        }
        return instance;
    }

    /**
     * Returns null for any HttpType without a case here, and SHOPPINGREOLLEYTYPE is the only one
     * that has a case.
     */
    public HttpUrl factory(HttpType httpType) {
        HttpUrl httpUrl = null;
        switch (httpType) {
            case SHOPPINGREOLLEYTYPE:
                if(ShoppingTrolleyHttpUrl == null){
                    ShoppingTrolleyHttpUrl = new ShoppingTrolleyRetrofit.Build().build();
                }
                httpUrl = ShoppingTrolleyHttpUrl;
                break;
        }
        return httpUrl;
    }
}
