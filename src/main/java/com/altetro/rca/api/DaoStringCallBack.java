/*
 * Bridges the HTTP library's string callback to a NetCallBack. For each request, validateReponse
 * runs first and stores the HTTP status and raw Response. If the request fails, onError then reads
 * the error body from that stored Response and reports one message; otherwise onResponse forwards
 * the body unchanged. The stored fields are per-request state, cleared at the end of onError.
 */
package com.altetro.rca.api;

import android.text.TextUtils;

import com.altetro.rca.application.AppContext;
import com.altetro.rca.utils.NetUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class DaoStringCallBack extends StringCallback {


    private NetCallBack netCallBack;
    private int errCode;
    private String errorMsg;
    /**
     * Set only in validateReponse; if onError runs with no validated response, this is null, and
     * the resulting exception is caught in onError's try block.
     */
    private Response response;

    public int getErrCode() {
        return errCode;
    }

    public DaoStringCallBack(NetCallBack netCallBack) {
        this.netCallBack = netCallBack;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        try {
            if (response.body() != null) {
                // Strips the JSON array brackets, so a body of ["token expired"] becomes token
                // expired. Read failures are swallowed and errorMsg stays empty.
                errorMsg = response.body().string().replace("[\"", "");
            }
            // Runs even when the body was null, using whatever errorMsg holds; a null errorMsg
            // throws here and is caught, leaving it null.
            errorMsg = errorMsg.replace("\"]", "");
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Returning here skips the reset at the end, so the fields keep this request's values.
        if (netCallBack == null) {
            return;
        }
        // A lost connection takes priority over any server text, so the user sees the network
        // prompt even if a body was read.
        if (!NetUtil.isNetworkConnected(AppContext.getInstance())) {
            netCallBack.onErr("请检测您的网络", id);
        } else {
            if (TextUtils.isEmpty(errorMsg)) {

                // No usable body text, so the exception's class name and message are reported
                // instead.
                netCallBack.onErr(e.toString(), id);

            } else {
                netCallBack.onErr(errorMsg, id);
            }

        }
        // Clears per-request state so that the next request through this same callback does not
        // report a stale status or body.
        errCode = 0;
        errorMsg = null;
        response = null;
    }

    @Override
    public void onResponse(String response, int id) {

        if (netCallBack == null) {
            return;
        }
        netCallBack.onSuccess(response, id);
    }

    @Override
    public boolean validateReponse(Response response, int id) {
        // Records the status before the base check decides success, so getErrCode reflects the
        // latest response, including errors.
        errCode = response.code();
        this.response = response;
        return super.validateReponse(response, id);
    }

}
