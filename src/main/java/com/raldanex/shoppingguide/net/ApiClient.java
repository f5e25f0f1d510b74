/*
 * Builds an ApiService on one shared OkHttp client, with Gson reading the bodies and RxJava
 * Observables carrying the results.
 */
package com.raldanex.shoppingguide.net;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口客户端. 系统属性 {@link #HOST_PROPERTY} 给出时, 代码里写的服务器地址换成它 (本机的替身服务器)
 */
public class ApiClient {

    public static final String HOST_PROPERTY = "shoppingguide.api.host";

    /** 所有请求共用一个连接池和线程池 */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static ApiService create(String baseUrl) {
        // When the system property shoppingguide.api.host is set and not empty, it replaces
        // baseUrl for every service built afterwards; Retrofit rejects a base URL whose path does
        // not end in a slash.
        String host = System.getProperty(HOST_PROPERTY);
        return new Retrofit.Builder()
                .baseUrl(host != null && !host.isEmpty() ? host : baseUrl)
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
