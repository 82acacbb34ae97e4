/*
 * Each createService call builds a new Retrofit. Every Retrofit shares one OkHttpClient, a Gson
 * converter that also writes null fields, and an RxJava call adapter. The single-argument form
 * targets API_V1; pass API_V2 or API_WebApi to the other form. The base URLs are fixed when the
 * class loads, so the property must be set before first use.
 */
package com.ixvirel.http;

import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Describe: Retrofit service factory. The site root comes from the one setting
 * "chopsticks.server" (a system property), e.g. http://127.0.0.1:8080/.
 */
public class ServiceFactory {

    /**
     * Retrofit's baseUrl requires a trailing slash, and the API paths below are appended directly,
     * so the setting must end with "/".
     */
    public static final String BASEURL = System.getProperty("chopsticks.server", "http://127.0.0.1:8080/");
    public static final String API_V1 = BASEURL + "api/V1/";
    public static final String API_V2 = BASEURL + "api/V2/";
    public static final String API_WebApi = BASEURL + "webapi/";

    /**
     * All services share this client, so they share its connection pool and its 15 s connect and
     * 30 s read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static <T> T createService(Class<T> service) {
        return createService(API_V1, service);
    }

    public static <T> T createService(String baseUrl, Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().serializeNulls().create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }
}
