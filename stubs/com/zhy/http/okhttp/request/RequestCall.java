// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): only what this app calls.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A built request. execute hands it to okhttp3, which runs it on its own threads; every callback
 * (onBefore, validateReponse, parseNetworkResponse, onResponse or onError, then onAfter) runs on
 * the main looper. The response is read fully before it reaches the callback, so its body can
 * still be read there, also after a failed validateReponse.
 */
public class RequestCall {

    /** Makes the okhttp3 request; may throw for a bad URL, which then reaches onError. */
    public interface RequestFactory {
        Request.Builder create();
    }

    private final int id;
    private final Map<String, String> headers;
    private final RequestFactory factory;

    public RequestCall(int id, Map<String, String> headers, RequestFactory factory) {
        this.id = id;
        this.headers = new LinkedHashMap<>(headers);
        this.factory = factory;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        final Request request;
        try {
            Request.Builder builder = factory.create();
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
            request = builder.build();
        } catch (final RuntimeException e) {
            utils.runOnMain(new Runnable() {
                @Override
                public void run() {
                    callback.onError(null, e, id);
                    callback.onAfter(id);
                }
            });
            return;
        }
        Call call = utils.getOkHttpClient().newCall(request);
        utils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request, id);
            }
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(c, e, id);
                        callback.onAfter(id);
                    }
                });
            }

            @Override
            public void onResponse(final Call c, Response response) {
                final Response buffered;
                try {
                    buffered = buffer(response);
                } catch (IOException e) {
                    onFailure(c, e);
                    return;
                }
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        deliver(c, buffered, callback);
                    }
                });
            }
        });
    }

    private <T> void deliver(Call c, Response response, Callback<T> callback) {
        T result = null;
        Exception failure = null;
        try {
            if (callback.validateReponse(response, id)) {
                result = callback.parseNetworkResponse(response, id);
            } else {
                failure = new IOException("request failed, response code is " + response.code());
            }
        } catch (Exception e) {
            failure = e;
        }
        try {
            if (failure != null) {
                callback.onError(c, failure, id);
            } else {
                callback.onResponse(result, id);
            }
        } finally {
            callback.onAfter(id);
        }
    }

    /** Reads the whole body and returns a copy of the response that holds it in memory. */
    private static Response buffer(Response response) throws IOException {
        ResponseBody body = response.body();
        try {
            byte[] bytes = body.bytes();
            return response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
        } finally {
            response.close();
        }
    }
}
