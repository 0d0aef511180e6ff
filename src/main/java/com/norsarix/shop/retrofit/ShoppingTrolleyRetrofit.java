/*
 * Builds and holds the Retrofit client for the shopping-cart API. Constructing a Build runs
 * createRetrofit, which stores a configured Retrofit in a static field. build() then returns a
 * wrapper whose getRetrofit reads that field. Because the field is static, every instance shares
 * the most recently built client, and getRetrofit returns null until some Build has been
 * constructed.
 */
package com.norsarix.shop.retrofit;

import android.util.Log;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.norsarix.mvp.api.HttpUrl;
import com.norsarix.mvp.retrofit.STokenInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShoppingTrolleyRetrofit implements HttpUrl{

    private static Retrofit retrofit;

    private ShoppingTrolleyRetrofit(){

    }

    @Override
    public Retrofit getRetrofit() {
        return retrofit;
    }

    public static class Build{
        public Build(){
            createRetrofit();
        }

        /**
         * OkHttp runs interceptors in the order they are added, so the token interceptor changes
         * each request before the logging interceptor records it. BASIC logs only the request and
         * response lines. Each timeout is 60000 ms, that is 60 seconds.
         */
        private void createRetrofit(){
            Log.e("vup", "createRetrofit");
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(new STokenInterceptor());
            builder.addInterceptor(httpLoggingInterceptor);
            builder.writeTimeout(60000, TimeUnit.MILLISECONDS);
            builder.readTimeout(60000, TimeUnit.MILLISECONDS);
            builder.connectTimeout(60000, TimeUnit.MILLISECONDS);
            OkHttpClient okHttpClient = builder.build();

            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(HttpUrl.SERVER_URL);
            retrofitBuilder.client(okHttpClient);
            retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            // Gson turns response bodies into objects, and the RxJava2 adapter lets service
            // methods return Observables.
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
            retrofit = retrofitBuilder.build();
        }

        public ShoppingTrolleyRetrofit build(){
           return new ShoppingTrolleyRetrofit();
        }
    }
}
