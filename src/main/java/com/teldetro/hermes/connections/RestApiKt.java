/*
 * Builds the Retrofit implementation of RestApi. Both the base URL and the logging level come from
 * HermesServerManager's debuggable flag, which is read again on every build.
 */
package com.teldetro.hermes.connections;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RestApiKt {
    private static final String getBaseHermesUrl() {
        return HermesServerManager.INSTANCE.isDebuggable() ? "http://203.0.113.10:9780/api/" : "https://push-service.example/api/";
    }

    /**
     * Reads and connects time out after 50 seconds and writes after 30. BODY logging prints full
     * request and response bodies, and only in debuggable mode.
     */
    static final RestApi newClientInstance() {
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        if (HermesServerManager.INSTANCE.isDebuggable()) {
            httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
        } else {
            httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
        }
        OkHttpClient client = new OkHttpClient.Builder().readTimeout(50, TimeUnit.SECONDS).writeTimeout(30, TimeUnit.SECONDS).connectTimeout(50, TimeUnit.SECONDS).addInterceptor(httpLoggingInterceptor).build();
        Retrofit.Builder builder = new Retrofit.Builder();
        // Both base URLs end with a slash, which Retrofit requires so that relative paths such as
        // tasks/click are appended to them.
        builder.baseUrl(getBaseHermesUrl());
        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create());
        return builder.build().create(RestApi.class);
    }
}
