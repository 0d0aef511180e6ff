/*
 * Rebuilds each request from its URL and headers and adds x-application-type and the stored
 * userToken header, which is empty when none is saved.
 */
package com.norsarix.omyo.retrofit;

import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // A new Request.Builder defaults to GET with no body, and only the URL and headers are
        // copied, so the request goes out as GET.
        Request.Builder builder = new Request.Builder();
        builder.url(request.url());
        builder.headers(request.headers());
        String userToken = SharedPreferencesUtils.sharedPreferencesGetString
                ("userToken", "");
        builder.addHeader("x-application-type", "SAAS_APP");
        builder.addHeader("userToken", userToken);

        return chain.proceed(builder.build());
    }
}
