package com.altetro.rca.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * okhttp3 callback for HttpUtil. A response with a 2xx status hands its body text to success on
 * the main thread; a failed call or any other status is only logged, so a background check (such
 * as the update check) never disturbs the screen.
 */
public abstract class ResponseUtils implements Callback {

    protected Context mContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ResponseUtils(Context context) {
        mContext = context;
    }

    /**
     * Called on the main thread with the response body. A JSONException thrown here is logged.
     */
    public abstract void success(String response) throws JSONException;

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtil.e("请求失败: " + call.request().url() + " " + e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String body = response.body() == null ? "" : response.body().string();
        if (!response.isSuccessful()) {
            LogUtil.e("请求出错: " + call.request().url() + " code " + response.code());
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    success(body);
                } catch (JSONException e) {
                    LogUtil.e("解析出错: " + e);
                }
            }
        });
    }
}
