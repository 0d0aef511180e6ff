package com.norsarix.login.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.mvp.api.HttpUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Gateway client for the HttpFactory types; the interceptor passed to Build adds the headers.
 */
public class LoginRetrofit implements HttpUrl {

    private final Retrofit retrofit;

    private LoginRetrofit(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Build {

        private final Retrofit retrofit;

        public Build(Interceptor tokenInterceptor) {
            // 不记录请求头，避免 userToken 写入日志
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            okhttpBuilder.addInterceptor(tokenInterceptor);
            okhttpBuilder.addInterceptor(loggingInterceptor);
            okhttpBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            okhttpBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            okhttpBuilder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(SERVER_URL);
            retrofitBuilder.client(okhttpBuilder.build());
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofit = retrofitBuilder.build();
        }

        public LoginRetrofit build() {
            return new LoginRetrofit(retrofit);
        }
    }
}
