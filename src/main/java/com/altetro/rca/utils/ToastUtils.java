package com.altetro.rca.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.altetro.rca.application.AppContext;

/**
 * Short toasts on the application context, so they can be shown from any screen or callback. A
 * call from a background thread is handed to the main thread.
 */
public class ToastUtils {

    public static void showToasts(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.getInstance(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
