/*
 * Sends messages to the Android log at four levels under one fixed tag, all gated by the public
 * isDebug switch; String.valueOf lets a null message print as "null".
 */
package com.altetro.rca.utils;

import android.util.Log;

/**
 * Log output under one tag; silenced when isDebug is false.
 */
public class LogUtil {

    private static final String TAG = "RCA";
    public static boolean isDebug = true;

    public static void v(String msg) {
        if (isDebug) Log.v(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (isDebug) Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(TAG, String.valueOf(msg));
    }
}
