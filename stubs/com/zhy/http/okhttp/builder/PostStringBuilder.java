// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): only what this app calls.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A POST whose body is one string, of the given mediaType. */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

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
        final String body = content;
        final MediaType type = mediaType;
        return new RequestCall(id, headers, new RequestCall.RequestFactory() {
            @Override
            public Request.Builder create() {
                return new Request.Builder().url(url).post(RequestBody.create(type, body));
            }
        });
    }
}
