package com.norsarix.login.retrofit;

import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the app-type and userToken headers and keeps the request's method and body.
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = new Request.Builder();
        builder.url(request.url());
        builder.headers(request.headers());
        String userToken = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");
        builder.addHeader("x-application-type", "SAAS_APP");
        builder.addHeader("userToken", userToken);
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }
}
