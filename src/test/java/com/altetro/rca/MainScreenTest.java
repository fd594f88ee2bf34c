/*
 * Drives the main screen under Robolectric against the local backend. Each test signs in, builds
 * MainAty through openMain or the base class's open, then taps tabs, dispatches keys or sends
 * broadcasts. It then checks which fragment is visible, the latest toast, the activity started
 * next and what the backend recorded. shown, setOnline and pushOpened shape the input and read the
 * result. updateOffer resets the static UpdateManager.mVersion_code and the storage state before
 * each update check, so those tests must go through it rather than open the screen directly.
 */
package com.altetro.rca;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.altetro.rca.api.JsInterface;
import com.altetro.rca.app.LoginAty;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.car.fragment.CarFragment;
import com.altetro.rca.home.fragment.HomeFragment;
import com.altetro.rca.my.activity.AboutAty;
import com.altetro.rca.my.fragment.MyFragment;
import com.altetro.rca.report.fragment.ReportFragment;
import com.altetro.rca.update.UpdateManager;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.altetro.rca.utils.X5WebView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4, 5, 8, 9, 10: the main screen's tabs and Back, failed requests, push, the offline notice and the update check. */
public class MainScreenTest extends AppTestBase {

    /**
     * Signs in first, then grants or denies RECORD_AUDIO before the activity is built, so the
     * screen sees that permission from its first check. setup() takes MainAty through create,
     * start, resume and visible. idle(0) follows so work posted while starting can run before the
     * caller inspects anything. The controller is returned so callers can drive pause, stop,
     * restart or newIntent afterwards.
     */
    static ActivityController<MainAty> openMain(String login, boolean recordAudio) throws Exception {
        signIn(login);
        if (recordAudio) {
            shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(app()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        ActivityController<MainAty> main = Robolectric.buildActivity(MainAty.class).setup();
        idle(0);
        return main;
    }

    /**
     * Returns the first fragment of the type that isVisible, meaning it is added, not hidden and
     * has an attached view. It returns null when no such fragment exists, which lets tests assert
     * that a tab is not showing as well as that one is.
     */
    static <T extends Fragment> T shown(MainAty main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * Changes only the state of the current active NetworkInfo, so getActiveNetworkInfo must
     * return one here. Nothing is broadcast; callers send CONNECTIVITY_ACTION themselves so the
     * app hears of the change.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm.getActiveNetworkInfo()).setConnectionStatus(online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    /**
     * Tabs 1, 2, 4 and 5 are tapped in turn. Each tap must show its own fragment, and tapping tab
     * 2 must also take Home off the screen.
     */
    @Test
    public void eachTabShowsItsFragment() throws Exception {
        MainAty main = openMain("demo", true).get();
        assertNotNull(shown(main, HomeFragment.class));
        tap(main, R.id.id_tab_tab2);
        assertNotNull(shown(main, CarFragment.class));
        assertNull(shown(main, HomeFragment.class));
        tap(main, R.id.id_tab_tab4);
        assertNotNull(shown(main, ReportFragment.class));
        tap(main, R.id.id_tab_tab5);
        assertNotNull(shown(main, MyFragment.class));
        tap(main, R.id.id_tab_tab1);
        assertNotNull(shown(main, HomeFragment.class));
    }

    @Test
    public void carTabNeedsRecordAudio() throws Exception {
        MainAty main = openMain("demo", false).get();
        tap(main, R.id.id_tab_tab2);
        assertNull(shown(main, CarFragment.class));
        assertNotNull(shown(main, HomeFragment.class));
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainAty main = openMain("demo", true).get();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushSettingAndAliasAreSyncedAtStart() throws Exception {
        openMain("nocheck", true);
        waitUntil(() -> JPushInterface.isPushStopped(app()));
        idle(600);
        assertEquals("5f0c1a2e7b3d4c8e9a10000000000003", JPushInterface.getAlias());
    }

    /**
     * Builds a notification-opened broadcast addressed to this app by its package category. extras
     * is the JSON text that names the alarm section to open.
     */
    private static Intent pushOpened(String extras) {
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
        push.addCategory(app().getPackageName());
        push.putExtra(JPushInterface.EXTRA_ALERT, "您有新的告警");
        push.putExtra(JPushInterface.EXTRA_EXTRA, extras);
        return push;
    }

    @Test
    public void pushAfterFirstStopOpensAlarmTab() throws Exception {
        ActivityController<MainAty> main = openMain("demo", true);
        main.pause().stop().restart().start().resume();
        app().sendBroadcast(pushOpened("{\"AlarmSection\":\"2\"}"));
        idle(0);
        assertNotNull(shown(main.get(), ReportFragment.class));
        X5WebView page = main.get().findViewById(R.id.gaojingWebView);
        assertEquals(JsInterface.WebUrl + "warning?AlarmSection=2", page.getUrl());
        assertOpens(MainAty.class, shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void pushWhileInBackgroundOpensAlarmTab() throws Exception {
        ActivityController<MainAty> main = openMain("demo", true);
        main.pause().stop();
        app().sendBroadcast(pushOpened("{\"AlarmSection\":\"2\"}"));
        idle(0);
        Intent intent = shadowOf(app()).getNextStartedActivity();
        assertOpens(MainAty.class, intent);
        main.newIntent(intent).restart().start().resume();
        idle(0);
        assertNotNull(shown(main.get(), ReportFragment.class));
    }

    @Test
    public void losingTheNetworkToasts() throws Exception {
        ActivityController<MainAty> main = openMain("demo", true);
        main.pause().stop().restart().start().resume();
        setOnline(false);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle(0);
        assertEquals("请检查您的网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredSessionOpensLoginAndIsReported() throws Exception {
        signIn("demo");
        SharePreferenceUtils.setString(app(), "token", "expired");
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        AboutAty other = open(AboutAty.class, null);
        MainAty main = open(MainAty.class, null);
        waitForToast("您的登录已过期，请重新登录。");
        assertTrue(main.isFinishing() && other.isFinishing());
        assertOpens(LoginAty.class, shadowOf(main).getNextStartedActivity());
        waitUntil(() -> !backend.errorReports().isEmpty());
        JsonObject report = backend.errorReports().get(0);
        assertEquals("401", report.get("returnCode").getAsString());
        assertEquals("demo", report.get("userName").getAsString());
        assertEquals("您的登录已过期，请重新登录。", report.get("returnData").getAsString());
    }

    @Test
    public void otherFailuresToastTheirMessageAndAreReported() throws Exception {
        backend.failNext("/api/RemindSetting/GetUserLoginConfigForMobile", 500);
        backend.failNext("/api/Board/GetCarCountForMobile", 404);
        MainAty main = openMain("demo", true).get();
        waitUntil(() -> backend.errorReports().size() == 2);
        // Reports are keyed by returnCode so the checks do not depend on which of the two arrives
        // first.
        Map<String, JsonObject> byCode = new HashMap<>();
        for (JsonObject report : backend.errorReports()) {
            byCode.put(report.get("returnCode").getAsString(), report);
        }
        assertEquals("服务器异常，请稍后重试。", byCode.get("500").get("returnData").getAsString());
        assertTrue(byCode.get("500").get("requestUrl").getAsString().contains("GetUserLoginConfigForMobile?memberUserId="));
        assertEquals("很抱歉，您访问的内容不存在。", byCode.get("404").get("returnData").getAsString());
        // A 500 is shown through the custom toast layout and a 404 as a plain toast. Unlike a 401,
        // neither finishes the screen or starts another activity.
        assertTrue(ShadowToast.showedCustomToast("服务器异常，请稍后重试。", R.id.tv_common_toast));
        assertTrue(ShadowToast.showedToast("很抱歉，您访问的内容不存在。"));
        assertFalse(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aFailureThatArrivesAfterTheScreenClosedIsStillToastedAndReported() throws Exception {
        ActivityController<MainAty> main = openMain("demo", true);
        HomeFragment home = shown(main.get(), HomeFragment.class);
        main.pause().stop().destroy();
        home.onErr("请求超时", 0); // as the network layer calls it when the request fails late
        assertEquals("请求超时", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> backend.errorReports().stream().anyMatch(r -> r.get("returnData").getAsString().equals("请求超时")));
    }

    /**
     * Location the update download is written to and read from: cache dir, then AFCdownload/RCA.
     * The tests check its length or existence, and one blocks its parent folder.
     */
    private static File apk() {
        return new File(app().getCacheDir(), "AFCdownload/RCA");
    }

    /**
     * Sets the version and force flag the backend will serve and mounts external storage. It
     * clears mVersion_code so waitUntil waits for this run's check instead of a value left by an
     * earlier test. It returns the latest AlertDialog, or null when the check offered nothing.
     */
    private static AlertDialog updateOffer(String version, boolean force) throws Exception {
        backend.setAppVersion(version, force);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        UpdateManager.mVersion_code = null;
        openMain("demo", true);
        waitUntil(() -> UpdateManager.mVersion_code != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
        Signature[] signatures = {new Signature("0a0b0c")};
        PackageManager pm = app().getPackageManager();
        shadowOf(pm).getInternalMutablePackageInfo(app().getPackageName()).signatures = signatures;
        PackageInfo download = new PackageInfo();
        download.packageName = app().getPackageName();
        download.signatures = signatures;
        shadowOf(pm).setPackageArchiveInfo(apk().getAbsolutePath(), download);

        AlertDialog offer = updateOffer("1.3.1", false);
        assertEquals("软件有更新,要下载安装吗?\n修复已知问题，提升稳定性", shadowOf(offer).getMessage().toString());
        assertEquals("下次再说", offer.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent install = nextScreen(app());
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(4096, apk().length());
    }

    @Test
    public void forcedUpdateCannotBePutOffAndAForeignDownloadIsNotInstalled() throws Exception {
        AlertDialog offer = updateOffer("1.4.0", true);
        assertEquals(View.GONE, offer.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        waitUntil(() -> !progress.isShowing());
        assertFalse(apk().exists());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void aDownloadThatFailsOrFindsNoStorageClosesItsDialog() throws Exception {
        // The loop runs twice. First storage is mounted but the folder path is taken by a file;
        // then storage is unmounted. In both cases the progress dialog must close by itself.
        assertTrue(apk().getParentFile().createNewFile()); // a file where the download folder goes: the write fails
        for (String storage : new String[]{Environment.MEDIA_MOUNTED, Environment.MEDIA_UNMOUNTED}) {
            AlertDialog offer = updateOffer("1.3.1", false);
            // Set after updateOffer, because updateOffer mounts storage so the version check can
            // run.
            ShadowEnvironment.setExternalStorageState(storage);
            offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(0);
            AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
            waitUntil(() -> !progress.isShowing());
        }
    }

    @Test
    public void closingAScreenClosesItsLoadingDialog() {
        ActivityController<AboutAty> about = Robolectric.buildActivity(AboutAty.class).setup();
        about.get().showProgressDialog();
        Dialog loading = ShadowDialog.getLatestDialog();
        about.pause().stop().destroy();
        assertFalse(loading.isShowing());
    }

    @Test
    public void sameVersionOffersNothing() throws Exception {
        assertNull(updateOffer("1.3.0", false));
    }
}
