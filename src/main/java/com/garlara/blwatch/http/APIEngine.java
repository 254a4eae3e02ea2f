/*
 * Holds one static Retrofit instance, built by init from the host and OkHttpClient that
 * Configurator provides. getApiService creates typed service proxies from it, so init must run
 * first, or each call throws.
 */
package com.garlara.blwatch.http;

import android.text.TextUtils;

import com.garlara.code.Configurator;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIEngine {

    private static Retrofit mApiRetrofit;


    private APIEngine() {
    }

    public static void init() {
        String api_host = Configurator.getInstance().getApiHost();
        OkHttpClient okHttpClient = Configurator.getInstance().getOkHttpClient();
        // An empty or null host throws before any client check, so a host problem is reported
        // first.
        if (TextUtils.isEmpty(api_host)) {
            throw new RuntimeException("please config apiHost");
        }
        if (okHttpClient == null) {
            throw new RuntimeException("please init okHttpClient in application~");
        }
        // Calling init again replaces the instance; proxies that were created before keep the old
        // one.
        mApiRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(api_host)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    public static <T> T getApiService(Class<T> service) {
        if (mApiRetrofit == null) {
            throw new RuntimeException("please init APIEngine~");
        }
        return mApiRetrofit.create(service);
    }

}
