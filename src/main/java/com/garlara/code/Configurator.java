/*
 * Process-wide holder of the context, the API host and the OkHttpClient. getInstance always
 * returns the one instance. Each with method stores a value and returns the holder for chaining.
 * Getters return the last value stored, or null before anything has been stored.
 */
package com.garlara.code;

import android.content.Context;

import okhttp3.OkHttpClient;

/**
 * Holds the application-wide settings that App passes in at start: context, API host and the
 * shared OkHttpClient.
 */
public class Configurator {

    private Context mContext;
    private String mApiHost;
    private OkHttpClient mOkHttpClient;

    private Configurator() {
    }

    /**
     * The instance is created when Holder is first loaded, which the JVM does once, at the first
     * getInstance call.
     */
    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    public Configurator withApplicationContext(Context context) {
        // Only the application context is kept, so an activity passed in is not held beyond its
        // life.
        mContext = context.getApplicationContext();
        return this;
    }

    public Configurator withApiHost(String apiHost) {
        mApiHost = apiHost;
        return this;
    }

    public Configurator withOkHttpClient(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient;
        return this;
    }

    public Context getContext() {
        return mContext;
    }

    public String getApiHost() {
        return mApiHost;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }
}
