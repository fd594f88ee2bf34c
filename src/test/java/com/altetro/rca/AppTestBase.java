package com.altetro.rca;

import android.app.Application;
import android.os.Looper;

import com.altetro.rca.api.Interface;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

import backend.FleetBackend;
import butterknife.internal.DebouncingOnClickListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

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

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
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

    /** Waits until a toast shows the text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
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
