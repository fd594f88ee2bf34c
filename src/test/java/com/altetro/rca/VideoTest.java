/*
 * Robolectric tests of the live-monitoring, playback and location screens, each reached from a
 * home tile or built directly, while the app talks to the test backend. Each test signs in, drives
 * the screens with taps, picked times and activity results, then checks toasts, started intents,
 * player and web view URLs, web history and the ordered list of video calls the backend records.
 * The car search screen runs as a separate activity: searchCar hands its real result back to the
 * calling screen, and chooseCar fakes that result. Steps that start background work are followed
 * by waitUntil or idle before anything is asserted.
 */
package com.altetro.rca;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.api.JsInterface;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.home.activity.LocationVideoAty;
import com.altetro.rca.home.activity.MonitorPlayAty;
import com.altetro.rca.home.activity.PlayBackAty;
import com.altetro.rca.home.activity.SearchCarAty;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.X5WebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.List;

import static com.altetro.rca.MainScreenTest.setOnline;
import static com.altetro.rca.Ui.pick;
import static com.altetro.rca.Ui.pickExpectingToast;
import static com.altetro.rca.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 21-23: live monitoring, recorded playback and the location page, from the home tiles. */
@Config(qualifiers = "w400dp-h880dp")
public class VideoTest extends AppTestBase {

    /**
     * Device numbers of two seed cars: IMEI1 belongs to the car found by typing "鲁B" (its stream
     * URL carries IMEI1), and IMEI2 belongs to car-002, 鲁B67890.
     */
    private static final String IMEI1 = "013900000001", IMEI2 = "013900000002";

    @Test
    public void monitoringTilePlaysACameraOfThePickedCarAndShowsItOnTheMap() throws Exception {
        signIn("demo");
        MainAty main = open(MainAty.class, null);
        // Without the microphone permission the tile shows this toast instead of opening the
        // monitor screen.
        tapExpectingToast(main.findViewById(R.id.layout_monitoring), "请前往设置中打开麦克风权限"); // RECORD_AUDIO not granted yet
        // The refusal also starts the system screen for this app's details, where the permission
        // can be granted.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Thread.sleep(600); // the tiles take no second tap within 0.5 s
        // The Intent this tap started is kept so that a second monitor screen can be opened from
        // it at the end, to show the guide is not shown again.
        Intent opened = tapOpens(main, R.id.layout_monitoring);
        MonitorPlayAty monitor = open(MonitorPlayAty.class, opened);
        View decor = monitor.getWindow().getDecorView();
        assertTrue(texts(decor).contains("在这里选择要查看的车辆")); // the first-run guide: two pages, a tap each
        // The guide has two pages, so two taps on the overlay are needed before its text is gone.
        tapGuide(decor);
        tapGuide(decor);
        assertFalse(texts(decor).contains("在这里选择要查看的车辆"));

        // Three cars match "鲁B", and the first row's first two texts are the plate and the state
        // "行驶中" (driving); the row may carry more texts, hence subList.
        assertEquals(Arrays.asList("鲁B12345", "行驶中"), searchCar(monitor, "鲁B", 3).subList(0, 2));
        assertEquals("鲁B12345", text(monitor, R.id.ed_Search));

        RecyclerView cameras = monitor.findViewById(R.id.rv_video_play);
        // The picked car has four cameras, so the list is only checked once all four rows are
        // bound.
        waitUntil(() -> cameras.getChildCount() == 4);
        assertEquals(Arrays.asList("摄像头1号", "摄像头2号", "摄像头3号", "摄像头4号"), texts(cameras));
        // The second camera row is channel 2, which is why the stream URL ends in "/2.flv" and the
        // calls name "IMEI1/2".
        tap(cameras.getChildAt(1).findViewById(R.id.tv_camera_info));
        StandardGSYVideoPlayer player = monitor.findViewById(R.id.video_player);
        waitUntil(player::isPlaying);
        assertEquals(backend.baseUrl() + "/video/" + IMEI1 + "/2.flv", player.getUrl());
        idle(121000); // the keep-alive runs once a minute
        waitUntil(() -> backend.videoCalls().contains("KeepVideo " + IMEI1 + "/2"));

        tap(monitor, R.id.btnFlush); // replay: stop, then start again
        List<String> restart = Arrays.asList("StopVideo " + IMEI1 + "/2", "StartVideo " + IMEI1 + "/2");
        // By now the log holds StartVideo, at least one KeepVideo, then StopVideo and StartVideo
        // from the replay button, so four or more entries. For example, [Start, Keep, Stop, Start]
        // has size 4, and its last two must be the stop and restart.
        waitUntil(() -> backend.videoCalls().size() >= 4);
        assertEquals(restart, backend.videoCalls().subList(backend.videoCalls().size() - 2, backend.videoCalls().size()));
        waitUntil(player::isPlaying);

        tap(monitor, R.id.btn_map);
        PopupWindow map = shadowOf(app()).getLatestPopupWindow();
        assertTrue(map.isShowing());
        X5WebView web = map.getContentView().findViewById(R.id.web_map);
        // The map popup loads the web app's "insertmap" route in an X5WebView.
        assertEquals(JsInterface.WebUrl + "#/insertmap", web.getUrl());
        // The map page stores the picked car's position as "lat,lng" under LATANDLNG, so the wait
        // ends only once that value has been written.
        waitUntil(() -> "36.0671,120.3826".equals(SharePreferenceUtils.getString(app(), "LATANDLNG")));

        MonitorPlayAty again = open(MonitorPlayAty.class, opened);
        assertFalse(texts(again.getWindow().getDecorView()).contains("在这里选择要查看的车辆")); // the guide shows once
    }

    @Test
    public void carPickerReturnsOnlyDrivingOrStoppedCars() throws Exception {
        signIn("demo");
        Activity search = open(SearchCarAty.class, null);
        RecyclerView cars = search.findViewById(R.id.recyclerView);
        waitUntil(() -> cars.getChildCount() == 5);
        // The refusals name the state: offline, not enabled and device not bound, for rows 2, 3
        // and 4 in that order.
        String[] refused = {"当前车辆状态为 - 离线 - 无法进行播放", "当前车辆状态为 - 未启用 - 无法进行播放", "当前车辆状态为 - 设备未绑定 - 无法进行播放"};
        for (int i = 0; i < 3; i++) {
            tapExpectingToast(cars.getChildAt(2 + i), refused[i]); // 鲁U88888, the car without plate, 鲁B12399
            assertFalse(search.isFinishing());
        }
        tap(cars.getChildAt(1)); // 鲁B67890, stopped
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent car = shadowOf(search).getResultIntent();
        // All three extras are joined and checked in one assert: id, plate and device number of
        // the stopped car.
        assertEquals("car-002 鲁B67890 " + IMEI2, car.getStringExtra("id") + " " + car.getStringExtra("plateNumber") + " " + car.getStringExtra("deviceNumber"));
    }

    @Test
    public void carPickerPagesAndEndsItsSpinnerWhenOfflineOrFailing() throws Exception {
        signIn("demo");
        // Five seed cars plus 35 copies of the first gives 40. At 20 per page (the first refresh
        // shows 20), that is exactly two pages and no third.
        backend.copyRows("cars", 0, 35); // 40 cars: two full pages
        setOnline(false);
        Activity search = open(SearchCarAty.class, null);
        SmartRefreshLayout more = search.findViewById(R.id.refreshLayout);
        RecyclerView cars = search.findViewById(R.id.recyclerView);
        // Offline, the first load ends with the network toast and must still stop the refresh
        // spinner.
        waitForToast("请检测您的网络");
        assertFalse(more.isRefreshing());
        setOnline(true);
        more.autoRefresh();
        waitUntil(() -> !more.isRefreshing() && cars.getAdapter().getItemCount() == 20);
        setOnline(false);
        more.autoLoadMore();
        waitUntil(() -> !more.isLoading());
        setOnline(true);
        // Only the next GetPageList call fails, with HTTP 500, so the load-more after it is the
        // first to succeed.
        backend.failNext("/api/VehicleManagement/GetPageList", 500);
        more.autoLoadMore();
        waitUntil(() -> !more.isLoading());
        // Neither the offline nor the failed load-more may move the page counter on. Otherwise
        // this call would ask for page 3 and the count would stop at 20 instead of reaching 40.
        more.autoLoadMore(); // page 2 again, not page 3
        waitUntil(() -> !more.isLoading() && cars.getAdapter().getItemCount() == 40);
        // Cleared so that only a toast from the next load-more can match; after 40 of 40 rows it
        // must say there is no more data.
        ShadowToast.reset();
        more.autoLoadMore();
        waitForToast("没有更多数据了");
    }

    @Test
    public void monitorButtonsAskForACarThenACamera() throws Exception {
        signIn("demo");
        // Built without an Intent through an ActivityController, so the test can destroy the
        // screen later.
        ActivityController<MonitorPlayAty> screen = Robolectric.buildActivity(MonitorPlayAty.class).setup();
        MonitorPlayAty monitor = screen.get();
        for (int id : new int[]{R.id.btnFlush, R.id.btn_map, R.id.btn_can_play}) {
            // All three buttons refuse with "please choose a car first" while no car is chosen.
            tapExpectingToast(monitor.findViewById(id), "请先选择车辆");
        }
        chooseCar(monitor, "car-002", "鲁B67890", IMEI2);
        RecyclerView cameras = monitor.findViewById(R.id.rv_video_play);
        waitUntil(() -> cameras.getChildCount() == 2);
        for (int id : new int[]{R.id.btnFlush, R.id.btn_can_play}) {
            // Once a car is chosen, refresh and play refuse with "please choose a camera first",
            // and none of these taps reaches the server.
            tapExpectingToast(monitor.findViewById(id), "请先选择摄像头");
        }
        assertTrue(backend.videoCalls().isEmpty());

        cameras.getChildAt(0).findViewById(R.id.tv_camera_info).performClick(); // closed before the address comes back
        screen.destroy();
        // The loading dialog of the camera request must be dismissed when the screen goes, even
        // though its reply had not come back.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        idle(121000);
        awaitReplies(); // a keep-alive that the idle sent has reached the server by now
        // Only the start call is logged, so the destroyed screen sent neither a keep-alive nor a
        // stop for that stream.
        assertEquals(Arrays.asList("StartVideo " + IMEI2 + "/1"), backend.videoCalls());
    }

    @Test
    public void playbackTilePlaysTheRecordingOfTheChosenRangeAndCamera() throws Exception {
        signIn("demo");
        MainAty main = open(MainAty.class, null);
        PlayBackAty playback = open(PlayBackAty.class, tapOpens(main, R.id.layout_playback));
        // Typing "67890" leaves one match, 鲁B67890, whose device is IMEI2.
        searchCar(playback, "67890", 1);

        LocalDateTime now = LocalDateTime.now();
        pick(playback.findViewById(R.id.btn_start_time), now.minusHours(2));
        pick(playback.findViewById(R.id.btn_end_time), now.minusHours(1));
        // LocalDateTime.toString gives "date T hh:mm:ss.fff". The first 16 characters stop at the
        // minutes, and swapping the T for a space gives the label's "yyyy-MM-dd HH:mm" form.
        assertEquals(now.minusHours(1).toString().substring(0, 16).replace('T', ' '), texts(playback.findViewById(R.id.tv_end_time)).get(0));
        RecyclerView cameras = playback.findViewById(R.id.rv_back_play);
        waitUntil(() -> cameras.getChildCount() == 2);
        tap(cameras.getChildAt(1).findViewById(R.id.tv_camera_info));
        StandardGSYVideoPlayer player = playback.findViewById(R.id.video_player);
        waitUntil(player::isPlaying);
        // The second camera is channel 2, and a recording's URL carries "-replay" before ".flv".
        assertEquals(backend.baseUrl() + "/video/" + IMEI2 + "/2-replay.flv", player.getUrl());
        assertEquals(Arrays.asList("VideoBack " + IMEI2 + "/2"), backend.videoCalls());
    }

    @Test
    public void playbackRefusesEachMissingChoiceAndTimesOutOfOrder() throws Exception {
        signIn("demo");
        PlayBackAty playback = open(PlayBackAty.class, null);
        View play = playback.findViewById(R.id.btn_can_play);
        View start = playback.findViewById(R.id.btn_start_time), end = playback.findViewById(R.id.btn_end_time);
        tapExpectingToast(play, "请先选择车辆");
        chooseCar(playback, "car-002", "鲁B67890", IMEI2);
        RecyclerView cameras = playback.findViewById(R.id.rv_back_play);
        waitUntil(() -> cameras.getChildCount() == 2);
        tapExpectingToast(play, "请先选择开始时间");
        // Tapping a camera before a start time is chosen gives the same refusal as the play
        // button.
        tapExpectingToast(cameras.getChildAt(0).findViewById(R.id.tv_camera_info), "请先选择开始时间");
        LocalDateTime now = LocalDateTime.now();
        pickExpectingToast(start, now.plusHours(1), "开始时间不能大于或等于当前时间");
        pick(start, now.minusHours(1));
        tapExpectingToast(play, "请先选择结束时间");
        pickExpectingToast(end, now.plusHours(1), "结束时间不能大于或等于当前时间");
        pickExpectingToast(end, now.minusHours(2), "结束时间不能小于或等于开始时间");
        pick(end, now.minusMinutes(30));
        // Ten minutes ago is after the end shown, thirty minutes ago, so this start is refused and
        // the start stays at one hour ago.
        pickExpectingToast(start, now.minusMinutes(10), "开始时间不能大于或等于结束时间");
        pick(end, now.minusMinutes(20)); // checked against the start shown, not the one refused
        assertEquals(now.minusMinutes(20).toString().substring(0, 16).replace('T', ' '), text(playback, R.id.tv_end_time));
        pickExpectingToast(end, now.plusHours(1), "结束时间不能大于或等于当前时间");
        // Fifteen minutes ago is after the end now shown, twenty minutes ago, so this start is
        // refused too.
        pickExpectingToast(start, now.minusMinutes(15), "开始时间不能大于或等于结束时间");
        tapExpectingToast(play, "请先选择摄像头");
        // No refused step and no tap without a camera may reach the server.
        assertTrue(backend.videoCalls().isEmpty());
    }

    @Test
    public void locationTileLoadsTheDeviceLocationPageAndBackGoesBackInIt() throws Exception {
        signIn("demo");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainAty main = open(MainAty.class, null);
        LocationVideoAty location = open(LocationVideoAty.class, tapOpens(main, R.id.layout_location_monitoring));
        X5WebView web = location.findViewById(R.id.locationWebView);
        assertEquals(backend.baseUrl() + "/1.3.0/#/devicelocation", web.getUrl());
        ShadowWebView page = shadowOf((WebView) web.getView());
        // The page gets two JavaScript bridges: the app's JsInterface and the screen's own Back
        // object.
        assertTrue(page.getJavascriptInterface("NativeInterface") instanceof JsInterface);
        assertTrue(page.getJavascriptInterface("NativeInterfaceBack") instanceof LocationVideoAty.Back);

        // Two history entries let the web view go back once. After one step back, no earlier entry
        // remains, so the second press finishes the screen.
        page.pushEntryToHistory(web.getUrl()); // the page moves on to another of its views
        page.pushEntryToHistory(JsInterface.WebUrl + "devicelocation/detail");
        back(location);
        assertEquals(1, page.getGoBackInvocations());
        assertFalse(location.isFinishing());
        back(location);
        assertTrue(location.isFinishing());
    }

    // ---- helpers

    private static void tapExpectingToast(View v, String toast) {
        // Earlier toasts are cleared, so waitForToast can only match a toast this tap shows.
        ShadowToast.reset();
        tap(v);
        waitForToast(toast);
    }

    private static void tapGuide(View decor) {
        // The guide is added as the decor view's last child, on top of the content, so that child
        // is the overlay to tap.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) decor).getChildAt(((ViewGroup) decor).getChildCount() - 1);
        tap(overlay);
    }

    /** Opens SearchCarAty from the screen, types, waits for the cars found and taps the first, whose texts it returns. */
    private static List<String> searchCar(Activity screen, String typed, int found) {
        Intent request = tapOpens(screen, R.id.btn_start_search);
        Activity search = open(SearchCarAty.class, request);
        RecyclerView cars = search.findViewById(R.id.recyclerView);
        // The full list of five cars is awaited first, so the typed filter acts on a loaded list
        // and the next wait sees the filtered rows.
        waitUntil(() -> cars.getChildCount() == 5);
        ((EditText) search.findViewById(R.id.ed_Search)).setText(typed);
        // Both the adapter and the bound rows must show the expected count, so the first child
        // read next is a filtered row.
        waitUntil(() -> cars.getAdapter().getItemCount() == found && cars.getChildCount() == found);
        List<String> first = texts(cars.getChildAt(0));
        tap(cars.getChildAt(0));
        // The two activities are built separately, so the search screen's result is passed by hand
        // to the calling screen's onActivityResult.
        shadowOf(screen).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        return first;
    }

    /** What SearchCarAty hands back for a car that may play. */
    private static void chooseCar(Activity screen, String id, String plate, String imei) {
        // The button is still tapped so the screen starts the search for a result; receiveResult
        // finds its request code from that started Intent.
        Intent request = tapOpens(screen, R.id.btn_start_search);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra("id", id).putExtra("plateNumber", plate).putExtra("deviceNumber", imei));
    }

    private static void back(Activity a) {
        // A full press, down then up, is dispatched, as the hardware key would send it.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
