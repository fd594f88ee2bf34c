/*
 * Wraps a context so the app can post notifications through its single channel on Android 8.0 and
 * later. The channel is registered by the constructor, so an instance must exist before
 * getAndroidChannelNotification is used. The returned builder targets that channel by its id and
 * carries a tap intent back to MainAty. The NotificationManager is looked up on first use and
 * cached per instance.
 */
package com.altetro.rca.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.altetro.rca.R;
import com.altetro.rca.app.MainAty;

/**
 * Notifications on Android 8.0 and later, which need a channel: the constructor creates the
 * app's channel, and getAndroidChannelNotification builds a notification on it that opens
 * MainAty when tapped.
 */
public class NotificationUtils extends ContextWrapper {

    public static final String ANDROID_CHANNEL_ID = "com.altetro.rca.ANDROID";
    public static final String ANDROID_CHANNEL_NAME = "瑞车安";
    private NotificationManager mManager;

    public NotificationUtils(Context base) {
        super(base);
        // Channels exist only from API 26, so on older systems the constructor does nothing beyond
        // wrapping the context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannels();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void createChannels() {
        // Low importance: the notification stays in the shade without sound or pop-up.
        NotificationChannel androidChannel = new NotificationChannel(ANDROID_CHANNEL_ID,
                ANDROID_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
        androidChannel.enableLights(false);
        androidChannel.enableVibration(false);
        androidChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(androidChannel);
    }

    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public Notification.Builder getAndroidChannelNotification(String title, String body) {
        Intent intent = new Intent(this, MainAty.class);
        // Request code 0 with a plain intent, so every notification opens MainAty the same way;
        // FLAG_IMMUTABLE stops the receiver from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
        // The builder is returned unposted and clears itself when tapped; the caller adds anything
        // else, then builds and posts it.
        return new Notification.Builder(getApplicationContext(), ANDROID_CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(body)
                .setSmallIcon(R.mipmap.logo)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
    }
}
