package com.altetro.rca;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.altetro.rca.utils.AMapUtils;
import com.altetro.rca.utils.AutoLocationUtil;
import com.altetro.rca.utils.NotificationUtils;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the location helpers, on the served AMap package and the Baidu stand-in. */
public class LocationTest extends AppTestBase {

    @Test
    public void amapBroadcastsEachFixUntilStopped() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager gps = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        List<Intent> fixes = new ArrayList<>();
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                fixes.add(intent);
            }
        }, new IntentFilter("LocationInfo"));

        AMapUtils.startAmap(app());
        AMapUtils.startAmap(app()); // started again before a stop: the earlier client stops
        settle(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        shadowOf(gps).simulateLocation(gpsFix(36.0671, 120.3826));
        settle(() -> fixes.stream().anyMatch(f -> f.getDoubleExtra("lat", 0) != 0)); // failed fixes come at 0, 0
        Intent fix = fixes.stream().filter(f -> f.getDoubleExtra("lat", 0) != 0).findFirst().get();
        // AMap hands over the fix in its own (GCJ-02) coordinates: a few hundred metres off the GPS ones
        double lat = fix.getDoubleExtra("lat", 0), lng = fix.getDoubleExtra("lng", 0);
        assertTrue(lat + "," + lng, AutoLocationUtil.getDistance(120.3826, 36.0671, lng, lat) < 1000);
        assertEquals("", SharePreferenceUtils.getString(app(), "bdAddress")); // a fix without an address is not saved

        AMapUtils.stopAmap();
        settle(() -> shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        fixes.clear();
        shadowOf(gps).simulateLocation(gpsFix(36.1, 120.4));
        idle(3000);
        assertTrue(fixes.isEmpty());
    }

    @Test
    @Config(instrumentedPackages = "com.altetro.rca.utils") // its clock is then the looper's, which the test moves on
    public void baiduFixesAreFilteredAndTheClientRunsInTheForeground() {
        AutoLocationUtil util = AutoLocationUtil.getInstance();
        util.startLocation(app());
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getNotification(1);
        assertEquals(NotificationUtils.ANDROID_CHANNEL_ID, shown.getChannelId());
        assertEquals("正在运行中，请不要关闭", shadowOf(shown).getContentText());

        assertSaved("", 0, 120.3826);                  // no latitude: dropped
        assertSaved("120.3826", 36.0671, 120.3826);    // the first fix: kept, its longitude saved
        idle(5000);
        assertSaved("120.3826", 36.0672, 120.3827);    // under 10 s later: dropped
        idle(10000);
        assertSaved("120.3826", 36.5, 120.9);          // 15 s later and 70 km away: a stray point, dropped
        assertSaved("120.39", 36.07, 120.39);          // 15 s later and 700 m away: kept
        idle(31000);
        assertSaved("116.4", 39.9, 116.4);             // over 30 s later: kept wherever it is
        assertEquals(111319.5, AutoLocationUtil.getDistance(120, 36, 120, 37), 0.01); // one degree of latitude, in metres

        util.unBindingService();
        assertNull(shadowOf(nm).getNotification(1));
        assertEquals(0, LocationClient.deliverToStartedClients(new BDLocation(36.0671, 120.3826)));
        util.startLocation(app()); // a fresh client
        assertEquals(1, LocationClient.deliverToStartedClients(new BDLocation(36.0671, 120.3826)));
        util.unBindingService();
    }

    /** Hands the fix to the started client, then checks the longitude saved. */
    private static void assertSaved(String lng, double fixLat, double fixLng) {
        LocationClient.deliverToStartedClients(new BDLocation(fixLat, fixLng));
        assertEquals(lng, SharePreferenceUtils.getString(app(), "lng"));
    }

    private static Location gpsFix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        l.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return l;
    }

    /** Lets AMap's own threads and the main looper run, a second of the clock at a time, until the condition holds. */
    private static void settle(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 30 && !condition.getAsBoolean(); i++) {
            idle(1000);
            Thread.sleep(100);
        }
        assertTrue(condition.getAsBoolean());
    }
}
