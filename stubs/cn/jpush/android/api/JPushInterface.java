// Stand-in for the JPush client library (not served here): only what this app calls.
package cn.jpush.android.api;

import android.content.Context;

/**
 * A plain push client with no server connection. It keeps the state the app sets (initialised,
 * stopped or resumed, alias) in static fields that can be read back.
 */
public class JPushInterface {

    /** Broadcast when the user opens a push notification. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** Extra holding the notification's text. */
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    /** Extra holding the notification's extra fields as a JSON string. */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static boolean pushStopped;
    private static String alias;

    /** The app turns debug mode off, and this client logs nothing. */
    public static void setDebugMode(boolean debug) {
    }

    /** Starts the client: push is on after init until stopPush is called. */
    public static void init(Context context) {
        pushStopped = false;
    }

    public static void stopPush(Context context) {
        pushStopped = true;
    }

    public static void resumePush(Context context) {
        pushStopped = false;
    }

    public static boolean isPushStopped(Context context) {
        return pushStopped;
    }

    /** Keeps the alias; the sequence number is not used here. */
    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    /** The alias last set, or null. */
    public static String getAlias() {
        return alias;
    }
}
