// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): only what this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** A GET request; addParams values are appended to the URL as encoded query parameters. */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    private final Map<String, String> params = new LinkedHashMap<>();

    public GetBuilder addParams(String name, String value) {
        params.put(name, value);
        return this;
    }

    @Override
    public RequestCall build() {
        final String url = this.url;
        final Map<String, String> params = new LinkedHashMap<>(this.params);
        return new RequestCall(id, headers, new RequestCall.RequestFactory() {
            @Override
            public Request.Builder create() {
                HttpUrl parsed = HttpUrl.parse(url);
                if (parsed == null) {
                    throw new IllegalArgumentException("invalid url: " + url);
                }
                HttpUrl.Builder urlBuilder = parsed.newBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(), e.getValue());
                }
                return new Request.Builder().url(urlBuilder.build()).get();
            }
        });
    }
}
