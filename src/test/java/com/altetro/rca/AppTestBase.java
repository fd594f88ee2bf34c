package com.altetro.rca;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.altetro.rca.api.Interface;
import com.altetro.rca.utils.HttpUtil;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.FleetBackend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the backend stand-in runs in this JVM on a free port, the app's server setting
 * points at it, and each test starts from the seed data.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static FleetBackend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            backend = FleetBackend.start(0);
            System.setProperty("rca.server", backend.baseUrl());
        }
        backend.reset();
        // ButterKnife's @OnClick ignores clicks until a message it posts re-enables them; a test that
        // ends before that message runs would leave every later test's @OnClick views dead.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * A reply that comes back after a test is posted to the main looper, and Robolectric runs it while
     * it sets up the next test, when there is no application. So each test ends only when the app's
     * HTTP clients have no call left and the main looper has run their replies.
     */
    @After
    public void awaitReplies() {
        OkHttpClient updateClient = ReflectionHelpers.getStaticField(HttpUtil.class, "client");
        waitUntil(() -> calls(OkHttpUtils.getInstance().getOkHttpClient()) + calls(updateClient) == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    private static int calls(OkHttpClient client) {
        return client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets time pass on the main looper (delayed searches, scrolling), running what falls due; 0 runs what is due now. */
    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, where the app's HTTP callbacks arrive, until the condition holds. */
    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met within 10 s");
    }

    /**
     * Taps the view as a user would: after the frame of the previous tap (ButterKnife takes one tap a
     * frame), then lets the main looper run what the tap posted.
     */
    protected static void tap(View view) {
        idle(0);
        view.performClick();
        idle(0);
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** Taps the view and returns the intent of the screen the tap started (null when none). */
    protected static Intent tapOpens(Activity screen, int id) {
        tap(screen, id);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until the screen (or the application) starts a screen and returns its intent. */
    protected static Intent nextScreen(ContextWrapper screen) {
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    protected static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** Opens the screen with the intent, or with a plain one when it is null. */
    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent == null ? new Intent(app(), screen) : intent).setup().get();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast, a plain one or BaseActivity's own (text in its view's tv_common_toast). */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        TextView own = toast == null || text != null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_common_toast);
        return own != null ? own.getText().toString() : text;
    }

    /** Waits until the latest toast, of either kind, shows the text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /** Stores what a login stores, as LoginAty does, for a seed user. */
    protected static void signIn(String login) throws Exception {
        String token = backend.issueToken(login);
        SharePreferenceUtils.setString(app(), "name", login);
        SharePreferenceUtils.setString(app(), "pwd", backend.password(login));
        SharePreferenceUtils.setString(app(), "token", token);
        SharePreferenceUtils.setBoolean(app(), "isLogin", true);
        String userData = get(Interface.APIUSERINFO, token);
        JsonObject user = JsonParser.parseString(userData).getAsJsonObject().getAsJsonObject("Data");
        SharePreferenceUtils.setString(app(), "userData", userData);
        SharePreferenceUtils.setString(app(), "memberUserId", user.get("MemberUserId").getAsString());
        SharePreferenceUtils.setString(app(), "userIdJpush", user.get("MemberUserId").getAsString().replace("-", ""));
        SharePreferenceUtils.setString(app(), "PhoneNumber", user.get("PhoneNumber").getAsString());
        String roleInfo = get(Interface.APIROLEINFO, token);
        JsonObject role = JsonParser.parseString(roleInfo).getAsJsonObject();
        if (role.get("Data").isJsonObject()) {
            SharePreferenceUtils.setString(app(), "userId", role.getAsJsonObject("Data").get("UserId").getAsString());
            SharePreferenceUtils.setString(app(), "roleInfo", role.get("Data").toString());
        }
    }

    private static String get(String url, String token) throws Exception {
        Request request = new Request.Builder().url(url)
                .addHeader("AppKey", Interface.APPKEY).addHeader("AuthToken", token).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }
}
