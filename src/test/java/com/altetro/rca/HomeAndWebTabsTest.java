/*
 * Robolectric tests of the main screen opened through MainScreenTest.openMain: home counts and
 * refresh, banner images, the check tile hidden without authority, tiles launching their screens,
 * and both web tabs. The web tab tests read the bridge registered on the page and the retry panel
 * that replaces each page while setOnline(false) holds. The location page test checks how its web
 * client adds and removes a full-screen view, and that a menu key leaves the page open.
 */
package com.altetro.rca;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.altetro.rca.api.JsInterface;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.car.fragment.CarFragment;
import com.altetro.rca.home.activity.CheckRecordAty;
import com.altetro.rca.home.activity.LocationVideoAty;
import com.altetro.rca.home.activity.MonitorPlayAty;
import com.altetro.rca.home.activity.PlayBackAty;
import com.altetro.rca.home.activity.StatisticalReportAty;
import com.altetro.rca.report.fragment.ReportFragment;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static com.altetro.rca.MainScreenTest.openMain;
import static com.altetro.rca.MainScreenTest.setOnline;
import static com.altetro.rca.MainScreenTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6 and 7: the home dashboard and the two web tabs with their bridge; the location page (23) opened from its tile. */
public class HomeAndWebTabsTest extends AppTestBase {

    @Test
    public void homeShowsTheCountsOfTheBackend() throws Exception {
        MainAty main = openMain("demo", true).get();
        // The refresh-time label is the sign that the first load has finished, so the counts are
        // read after it.
        waitUntil(() -> text(main, R.id.stv_refresh_time).startsWith("上次刷新时间："));
        View home = main.getWindow().getDecorView();
        assertEquals("5", text(home, R.id.stv_car_total));
        // Each count label holds its title and its number, separated by a newline.
        assertEquals("在线\n2", text(home, R.id.stv_car_online));
        assertEquals("离线\n3", text(home, R.id.stv_car_offline));
        assertEquals("5", text(home, R.id.stv_alarm_total));
        assertEquals("已处理\n3", text(home, R.id.stv_alarm_processed));
        assertEquals("未处理\n2", text(home, R.id.stv_alarm_untreated));
        // The check count arrives in its own reply, so the test waits for it separately.
        waitUntil(() -> home.findViewById(R.id.tv_number_examination).getVisibility() == View.VISIBLE);
        assertEquals("3", text(home, R.id.tv_number_examination));

        SmartRefreshLayout refresh = home.findViewById(R.id.refreshLayout);
        ((TextView) home.findViewById(R.id.stv_car_total)).setText("");
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> !refresh.isRefreshing() && text(home, R.id.stv_car_total).equals("5"));
        // Only the car count request fails; the refresh indicator must still stop.
        backend.failNext("/api/Board/GetCarCountForMobile", 500);
        assertTrue(refresh.autoRefresh());
        waitUntil(() -> !refresh.isRefreshing()); // a failed count ends the refresh too

        Banner banner = home.findViewById(R.id.banner);
        // Polls at most 300 times, about 60 ms each, until the second banner image has a drawable.
        for (int i = 0; i < 300 && ((ImageView) banner.getChildAt(1)).getDrawable() == null; i++) {
            idle(50); // the second image loads once the banner shows it
            Thread.sleep(10);
        }
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        assertNotNull(((ImageView) banner.getChildAt(1)).getDrawable());
    }

    @Test
    public void checkTileIsHiddenWithoutAuthority() throws Exception {
        MainAty main = openMain("nocheck", true).get();
        View tile = main.findViewById(R.id.layout_examination);
        // The count and the authority check come in two replies, so the test waits for both
        // results.
        waitUntil(() -> tile.getVisibility() == View.INVISIBLE && !text(main, R.id.stv_car_total).isEmpty()); // two replies, in either order
        assertEquals("3", text(main, R.id.stv_car_total));
    }

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        MainAty main = openMain("demo", true).get();
        int[] tiles = {R.id.layout_monitoring, R.id.layout_playback, R.id.layout_location_monitoring,
                R.id.layout_examination, R.id.layout_statistics};
        Class<?>[] screens = {MonitorPlayAty.class, PlayBackAty.class, LocationVideoAty.class,
                CheckRecordAty.class, StatisticalReportAty.class};
        for (int i = 0; i < tiles.length; i++) {
            Thread.sleep(510); // taps closer than 500 ms count as one
            // tapOpens returns the intent started by the tap; assertOpens checks that it targets
            // the screen expected in the same position.
            assertOpens(screens[i], tapOpens(main, tiles[i]));
        }
        tap(main, R.id.layout_car);
        assertNotNull(shown(main, CarFragment.class));
        // Returns to the first tab before tapping the alarm tile, which then shows the report
        // fragment.
        tap(main, R.id.id_tab_tab1);
        tap(main, R.id.layout_alarm);
        assertNotNull(shown(main, ReportFragment.class));
    }

    private static X5WebView web(MainAty main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void webTabsLoadTheirPagesWithTheBridge() throws Exception {
        MainAty main = openMain("demo", true).get();
        // The preferences are set before the web tab opens, and the bridge later returns them as
        // stored.
        SharePreferenceUtils.setString(app(), "timeVideo", "5");
        SharePreferenceUtils.setString(app(), "LATANDLNG", "36.06,120.38");
        tap(main, R.id.id_tab_tab2);
        X5WebView car = web(main, R.id.xWebViews);
        assertEquals(JsInterface.WebUrl, car.getUrl());
        assertTrue(car.getUrl().startsWith(backend.baseUrl() + "/"));
        // The bridge object is taken from the underlying WebView, where it is registered under the
        // name NativeInterface.
        JsInterface bridge = (JsInterface) shadowOf((android.webkit.WebView) car.getView()).getJavascriptInterface("NativeInterface");
        assertEquals(SharePreferenceUtils.getString(app(), "userData"), bridge.getUserData());
        assertEquals(SharePreferenceUtils.getString(app(), "roleInfo"), bridge.getLoginData());
        assertEquals("5", bridge.getTimeVideo());
        assertEquals("36.06,120.38", bridge.getLatLngData());

        tap(main, R.id.id_tab_tab4);
        // The alarm tab loads the same base URL plus "warning".
        assertEquals(JsInterface.WebUrl + "warning", web(main, R.id.gaojingWebView).getUrl());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE,
                ((android.webkit.WebView) web(main, R.id.gaojingWebView).getView()).getSettings().getMixedContentMode());
    }

    @Test
    public void offlineWebTabsShowRetryPanel() throws Exception {
        MainAty main = openMain("demo", true).get();
        // Each row lists the tab, its retry panel, its retry button and its web view.
        int[][] tabs = {{R.id.id_tab_tab2, R.id.relNet, R.id.btnNetFlush, R.id.xWebViews},
                {R.id.id_tab_tab4, R.id.relNetGj, R.id.btnNetFlushGj, R.id.gaojingWebView}};
        for (int[] tab : tabs) {
            setOnline(false);
            tap(main, tab[0]);
            View panel = main.findViewById(tab[1]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            assertEquals(View.GONE, web(main, tab[3]).getVisibility());
            // Retrying while still offline keeps the panel up.
            tap(main, tab[2]);
            assertEquals(View.VISIBLE, panel.getVisibility());
            setOnline(true);
            // Retrying once online hides the panel and shows the page with a URL under the web
            // base.
            tap(main, tab[2]);
            assertEquals(View.GONE, panel.getVisibility());
            assertEquals(View.VISIBLE, web(main, tab[3]).getVisibility());
            assertTrue(web(main, tab[3]).getUrl().startsWith(JsInterface.WebUrl));
        }
        setOnline(false);
        // A fresh main screen is opened offline, so both tabs first show their panels.
        ActivityController<MainAty> again = openMain("demo", true);
        for (int[] tab : tabs) {
            tap(again.get(), tab[0]);
        }
        setOnline(true);
        // The tabs are not tapped again; resuming the screen with a connection is enough to load
        // the pages.
        again.pause().resume(); // back on the screen with a connection: the pages load in place of the panels
        for (int[] tab : tabs) {
            assertEquals(View.GONE, again.get().findViewById(tab[1]).getVisibility());
            assertEquals(View.VISIBLE, web(again.get(), tab[3]).getVisibility());
        }
    }

    @Test
    public void locationPageLeavesFullScreenAndStaysOpenOnOtherKeys() throws Exception {
        MainAty main = openMain("demo", true).get();
        LocationVideoAty location = open(LocationVideoAty.class, tapOpens(main, R.id.layout_location_monitoring));
        X5WebView page = location.findViewById(R.id.locationWebView);
        android.webkit.WebChromeClient chrome = shadowOf((android.webkit.WebView) page.getView()).getWebChromeClient();
        ViewGroup decor = (ViewGroup) location.getWindow().getDecorView();
        // Showing a custom view adds one child to the decor view, and hiding it removes that child
        // again.
        int shown = decor.getChildCount();
        chrome.onShowCustomView(new View(location), () -> { });
        assertEquals(shown + 1, decor.getChildCount());
        chrome.onHideCustomView(); // the page leaves full screen
        assertEquals(shown, decor.getChildCount());
        // A full menu key press, down and up, must not finish the page.
        location.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        location.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        assertFalse(location.isFinishing());
    }
}
