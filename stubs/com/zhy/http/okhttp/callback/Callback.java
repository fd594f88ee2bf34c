// Stand-in for the okhttputils library (com.zhy:okhttputils, not served here): only what this app calls.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Receives one request's outcome on the main looper, in this order: onBefore, validateReponse,
 * parseNetworkResponse, then onResponse or onError, and last onAfter. A network failure skips
 * validateReponse and parseNetworkResponse.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Whether the response counts as a success; by default any 2xx status. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
