// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): only what this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose body is one string; plain text unless mediaType says otherwise. */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        final String url = this.url;
        final String body = content == null ? "" : content;
        final MediaType type = mediaType == null ? TEXT_PLAIN : mediaType;
        return new RequestCall(id, headers, new RequestCall.RequestFactory() {
            @Override
            public Request.Builder create() {
                if (url == null) {
                    throw new IllegalArgumentException("url can not be null");
                }
                return new Request.Builder().url(url).post(RequestBody.create(type, body));
            }
        });
    }
}
