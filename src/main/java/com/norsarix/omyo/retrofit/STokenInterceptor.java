/*
 * Rebuilds each request from its URL and headers and adds x-application-type and the stored
 * userToken. It also forces the method to POST with the original body.
 */
package com.norsarix.omyo.retrofit;

import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class STokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder builder = new Request.Builder();
        builder.url(request.url());
        builder.headers(request.headers());
        String userToken = SharedPreferencesUtils.sharedPreferencesGetString
                ("userToken", "");
        builder.addHeader("x-application-type", "SAAS_APP");
        builder.addHeader("userToken", userToken);
        // OkHttp's Request.Builder rejects POST without a body, so any bodiless request fails at
        // this step.
        builder.post(request.body());

        return chain.proceed(builder.build());
    }
}
