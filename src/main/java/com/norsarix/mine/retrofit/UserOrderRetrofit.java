/*
 * Holds one Retrofit client for these order requests in a static field that every instance reads.
 * Constructing a Build runs createRetrofit, which builds an OkHttp client with STokenInterceptor,
 * basic logging and 60-second timeouts. It then builds a Retrofit on SERVER_URL with RxJava2 call
 * adapters and Gson conversion and stores it in that field; build() only wraps it. Each new Build
 * replaces the client that all earlier instances return.
 */
package com.norsarix.mine.retrofit;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.mvp.api.HttpUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 订单
 */
public class UserOrderRetrofit implements HttpUrl {


    /**
     * Null until the first Build is constructed; getRetrofit returns whatever the last Build
     * stored.
     */
    private static Retrofit retrofit;

    private UserOrderRetrofit() {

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
            // 不记录请求头，避免 userToken 写入日志
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            // Added before the logger, so the logger sees the rewritten request, including its
            // POST method.
            okhttpBuilder.addInterceptor(new STokenInterceptor());//添加Token拦截器
            okhttpBuilder.addInterceptor(loggingInterceptor);
            //设置写入、读取，连接超时
            okhttpBuilder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            // 60 * 1000 milliseconds is 60 seconds, used for each of write, read and connect.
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
         * 构建UserOrderRetrofit实例
         */
        public UserOrderRetrofit build() {
            return new UserOrderRetrofit();
        }
    }
}
