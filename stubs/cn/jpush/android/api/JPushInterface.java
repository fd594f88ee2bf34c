// Stand-in for the JPush client library (not served here): only what this app calls.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

/**
 * A plain push client with no server connection. It keeps the state the app sets (initialised,
 * stopped or resumed, alias) in static fields that can be read back.
 */
public class JPushInterface {

    private static final String TAG = "JPushInterface";

    /** Broadcast when the user opens a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra holding the notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** Extra holding the notification's extra fields as a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean debugMode;
    private static boolean pushStopped;
    private static String alias;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** Starts the client: push is on after init until stopPush is called. */
    public static void init(Context context) {
        pushStopped = false;
        log("init");
    }

    public static void stopPush(Context context) {
        pushStopped = true;
        log("stopPush");
    }

    public static void resumePush(Context context) {
        pushStopped = false;
        log("resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** Keeps the alias; the sequence number only goes to the log here. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
        log("setAlias " + sequence + " " + newAlias);
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }

    private static void log(String msg) {
        if (debugMode) {
            Log.d(TAG, msg);
        }
    }
}
