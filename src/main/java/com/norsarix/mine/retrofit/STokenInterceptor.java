/*
 * Rebuilds each outgoing request with its URL and headers, adds an application-type header and the
 * userToken saved in shared preferences, and sends it on as a POST with the original body.
 */
package com.norsarix.mine.retrofit;

import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class STokenInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder builder = new Request.Builder();
        builder.url(originalRequest.url());
        builder.headers(originalRequest.headers());
        // The userToken header is still added when no token is stored, using the default value.
        String userToken = SharedPreferencesUtils.sharedPreferencesGetString("userToken", "");
        builder.addHeader("x-application-type", "SAAS_APP");
        builder.addHeader("userToken", userToken);
        builder.post(originalRequest.body());
        Request request = builder.build();
        return chain.proceed(request);
    }
}
