// Stand-in for the Baidu location SDK (not served here): only what this app calls.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A location client with no positioning hardware behind it. It keeps the option, listeners,
 * started and foreground state that the app sets; fixes come from receiveLocation (this client)
 * or deliverToStartedClients (every started client), which hand them to the registered listeners.
 * In the foreground its notification shows, as the SDK's foreground service shows it.
 */
public class LocationClient {

    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private Notification foregroundNotification;
    private int foregroundId;
    private final Context context;

    /** There is no service to bind: the context only shows the foreground notification. */
    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void enableLocInForeground(int id, Notification notification) {
        this.foregroundNotification = notification;
        this.foregroundId = id;
        notifications().notify(id, notification);
    }

    public void disableLocInForeground(boolean removeNotification) {
        if (foregroundNotification != null && removeNotification) {
            notifications().cancel(foregroundId);
        }
        foregroundNotification = null;
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public boolean isInForeground() {
        return foregroundNotification != null;
    }

    public void start() {
        if (!started) {
            started = true;
            synchronized (STARTED) {
                STARTED.add(this);
            }
        }
    }

    public void stop() {
        if (started) {
            started = false;
            synchronized (STARTED) {
                STARTED.remove(this);
            }
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands a fix to this client's listeners, if the client is started. */
    public void receiveLocation(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
            l.onReceiveLocation(location);
        }
    }

    /** Hands a fix to every started client; returns how many clients got it. */
    public static int deliverToStartedClients(BDLocation location) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient c : clients) {
            c.receiveLocation(location);
        }
        return clients.size();
    }
}
