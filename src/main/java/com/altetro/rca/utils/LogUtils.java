package com.altetro.rca.utils;

import android.util.Log;

/**
 * Log output tagged with the calling class's simple name; silenced when isDebug is false.
 */
public class LogUtils {

    public static boolean isDebug = true;

    private static String tag() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        // 0 getStackTrace, 1 tag, 2 the LogUtils method, 3 its caller
        if (trace.length > 3) {
            String className = trace[3].getClassName();
            return className.substring(className.lastIndexOf('.') + 1);
        }
        return "LogUtils";
    }

    public static void d(String msg) {
        if (isDebug) Log.d(tag(), String.valueOf(msg));
    }

    public static void i(String msg) {
        if (isDebug) Log.i(tag(), String.valueOf(msg));
    }

    public static void e(String msg) {
        if (isDebug) Log.e(tag(), String.valueOf(msg));
    }
}
