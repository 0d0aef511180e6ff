package com.norsarix.mvp.retrofit;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.login.retrofit.TokenInterceptor;
import com.norsarix.mvp.api.ApiService;
import com.norsarix.mvp.api.HttpUrl;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One ApiService on the gateway for the models' inherited apiService; requests keep their method.
 */
public class RetrofitManager {

    private static ApiService apiService;

    private RetrofitManager() {
    }

    public static synchronized ApiService getApiService() {
        if (apiService == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new TokenInterceptor());
            builder.addInterceptor(loggingInterceptor);
            builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(HttpUrl.SERVER_URL)
                    .client(builder.build())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
