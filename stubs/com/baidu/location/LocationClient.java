// Stand-in for the Baidu location SDK (not served here): only what this app calls.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * A location client with no positioning hardware behind it. It keeps the listeners and the
 * started clients; fixes come from deliverToStartedClients, which hands them to the registered
 * listeners of every started client.
 * In the foreground its notification shows, as the SDK's foreground service shows it.
 */
public class LocationClient {

    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private int foregroundId;
    private final Context context;

    /** There is no service to bind: the context only shows the foreground notification. */
    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    /** Not kept: there is no positioning to apply the option to. */
    public void setLocOption(LocationClientOption option) {
    }

    public void enableLocInForeground(int id, Notification notification) {
        this.foregroundId = id;
        notifications().notify(id, notification);
    }

    /** Leaves the foreground and takes the notification away, which the app always asks for. */
    public void disableLocInForeground(boolean removeNotification) {
        notifications().cancel(foregroundId);
    }

    private NotificationManager notifications() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void start() {
        synchronized (STARTED) {
            STARTED.add(this);
        }
    }

    public void stop() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    /** Hands a fix to the listeners of every started client; returns how many clients got it. */
    public static int deliverToStartedClients(BDLocation location) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient c : clients) {
            for (BDAbstractLocationListener l : new ArrayList<>(c.listeners)) {
                l.onReceiveLocation(location);
            }
        }
        return clients.size();
    }
}
