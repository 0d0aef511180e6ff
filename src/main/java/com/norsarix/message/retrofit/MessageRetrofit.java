package com.norsarix.message.retrofit;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.mvp.api.HttpUrl;
import com.norsarix.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 消息（交易物流）
 */
public class MessageRetrofit implements HttpUrl {

    private static Retrofit retrofit;

    private MessageRetrofit() {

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

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder();
            // 保留原请求方法（GET/PUT），只加上应用类型和 userToken 头
            okhttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("x-application-type", "SAAS_APP")
                            .header("userToken", SharedPreferencesUtils.sharedPreferencesGetString("userToken", ""))
                            .build();
                    return chain.proceed(request);
                }
            });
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

        public MessageRetrofit build() {
            return new MessageRetrofit();
        }
    }
}
