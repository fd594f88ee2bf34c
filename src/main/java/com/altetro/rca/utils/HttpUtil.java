package com.altetro.rca.utils;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Plain HTTP calls with okhttp3, outside HttpDao. The answer goes to a ResponseUtils, which hands
 * the body to its success method on the main thread.
 */
public class HttpUtil {

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Asynchronous GET of url as given; params are not sent (the one caller passes null). Each
     * entry of headers (may be null) is sent as a request header.
     */
    public static void getHeader(String url, Map<String, String> params, Map<String, String> headers, ResponseUtils callback) {
        Request.Builder builder = new Request.Builder().url(url).get();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
        }
        LogUtil.i("HttpUtil GET " + url);
        client.newCall(builder.build()).enqueue(callback);
    }
}
