package com.norsarix.login.retrofit;

import com.norsarix.mvp.api.HttpUrl;
import com.norsarix.mvp.retrofit.STokenInterceptor;

public class HttpFactory {
    private static HttpFactory instance;

    private HttpUrl loginHttpUrl;
    private HttpUrl loginPostHttpUrl;
    private HttpUrl userCenterHttpUrl;

    private HttpFactory() {
    }

    public static synchronized HttpFactory getInstance() {
        if (instance == null) {
            instance = new HttpFactory();
        }
        return instance;
    }

    /**
     * Each type's client is built on its first use and reused after that.
     */
    public synchronized HttpUrl factory(HttpType type) {
        switch (type) {
            case LOGINTYPE:
                if (loginHttpUrl == null) {
                    loginHttpUrl = new LoginRetrofit.Build(new TokenInterceptor()).build();
                }
                return loginHttpUrl;
            case LOGINTYPEPOST:
                if (loginPostHttpUrl == null) {
                    loginPostHttpUrl = new LoginRetrofit.Build(new STokenInterceptor()).build();
                }
                return loginPostHttpUrl;
            case USERCENTERTYPE:
                if (userCenterHttpUrl == null) {
                    userCenterHttpUrl = new LoginRetrofit.Build(new TokenInterceptor()).build();
                }
                return userCenterHttpUrl;
        }
        return null;
    }
}
