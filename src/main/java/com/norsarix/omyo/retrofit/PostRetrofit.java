/*
 * Builds the POST-side Retrofit client with the same base URL, timeouts, Gson converter and
 * RxJava2 call adapter as the GET side. The difference is STokenInterceptor, which turns every
 * outgoing request into a POST. The Build constructor stores the client in a static field shared
 * by all PostRetrofit instances, and build() wraps it.
 */
package com.norsarix.omyo.retrofit;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.mvp.api.HttpUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe：Post请求Retrofit
 */


public class PostRetrofit implements HttpUrl {

    /**
     * This field is separate from GetRetrofit's, so the two clients don't overwrite each other,
     * and a new Build replaces only this one.
     */
    private static Retrofit retrofit;

    private PostRetrofit() {
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Build {

        public Build() {
            createRetrofit();
        }

        private void createRetrofit() {
            Log.e("vup", "createRetrofit");
            //日志显示级别
            HttpLoggingInterceptor loggerInterceptor = new HttpLoggingInterceptor();
            loggerInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Added before the logger, so the log shows the forced POST method.
            builder.addInterceptor(new STokenInterceptor());
            //添加log拦截器
            builder.addInterceptor(loggerInterceptor);

            // Each timeout is 60 * 1000 ms, which is 60 seconds.
            builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);


            OkHttpClient client = builder.build();

            Retrofit.Builder builderR = new Retrofit.Builder();
            builderR.baseUrl(HttpUrl.SERVER_URL);
            builderR.client(client);
            builderR.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Gson converts response bodies, and the RxJava2 adapter lets service methods return
            // Observables.
            builderR.addConverterFactory(GsonConverterFactory.create());
            retrofit = builderR.build();
        }

        public PostRetrofit build() {
            return new PostRetrofit();
        }
    }


}
