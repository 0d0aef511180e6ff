/*
 * Holds one Retrofit client for these order requests in a static field that every instance reads.
 * Creating a Build runs createRetrofit, which assembles an OkHttp client with the login module's
 * TokenInterceptor, basic logging and 60-second timeouts. It then builds a Retrofit on SERVER_URL
 * with RxJava2 call adapters and Gson conversion and overwrites the static field; build() only
 * returns a new wrapper. Because the field is shared, every existing instance returns the newest
 * client after each Build.
 */
package com.norsarix.mine.retrofit;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.login.retrofit.TokenInterceptor;
import com.norsarix.mvp.api.HttpUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单
 */
public class UserOrderImUserIdRetrofit implements HttpUrl {
    /**
     * Null until a Build has been constructed.
     */
    private static Retrofit retrofit;

    private UserOrderImUserIdRetrofit() {

    }

    /**
     * 获取Retrofit实例
     */
    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Build {

        public Build() {
            createRetrofit();
        }

        /**
         * 创建Retrofit实例
         */
        private void createRetrofit() {
            Log.e("vup", "createRetrofit");

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            // Application interceptors run in the order they are added, so the logger sees the
            // request after the token step has changed it.
            okhttpBuilder.addInterceptor(new TokenInterceptor());//添加Token拦截器
            okhttpBuilder.addInterceptor(loggingInterceptor);
            //设置写入、读取，连接超时
            okhttpBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            okhttpBuilder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            okhttpBuilder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            OkHttpClient okHttpClient = okhttpBuilder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(SERVER_URL);//设置远程地址
            retrofitBuilder.client(okHttpClient);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());//使用Rxjava
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());//使用Gson转换工厂来解析返回的json数据
            retrofit = retrofitBuilder.build();

        }


        /**
         * 构建UserOrderImUserIdRetrofit实例
         */
        public UserOrderImUserIdRetrofit build() {
            return new UserOrderImUserIdRetrofit();
        }
    }
}
