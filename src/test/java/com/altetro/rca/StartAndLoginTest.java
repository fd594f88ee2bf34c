/*
 * Robolectric tests that drive the app's first screens and check what each one opens next. A fresh
 * install goes from splash to the guide and then to login. A later start logs in with the saved
 * name and password, or falls back to login. The login form enables its button only for valid
 * input and refuses bad users. The agreement links open web pages loaded from bundled assets. Each
 * test opens real activities, lets the looper run, then checks the started intent, toasts and
 * shared preferences against the test backend's fixed users.
 */
package com.altetro.rca;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.altetro.rca.app.AgreementActivity;
import com.altetro.rca.app.GuideAty;
import com.altetro.rca.app.LoginAty;
import com.altetro.rca.app.LogoutDetailActivity;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.app.SplashAty;
import com.altetro.rca.my.activity.AboutAty;
import com.altetro.rca.my.activity.LogoutActivity;
import com.altetro.rca.utils.SharePreferenceUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: start, guide, log-in with its input checks, and the agreement pages. */
public class StartAndLoginTest extends AppTestBase {

    @Test
    public void freshInstallShowsGuideWhoseLastPageOpensLogin() {
        // With no preferences written first, the splash screen is expected to start the guide, not
        // login or main.
        SplashAty splash = open(SplashAty.class, null);
        // The splash screen only moves on after its delay, so 2000 ms must pass before its next
        // intent is read.
        idle(2000);
        Intent guideIntent = nextScreen(splash);
        assertOpens(GuideAty.class, guideIntent);

        GuideAty guide = open(GuideAty.class, guideIntent);
        ViewPager pager = guide.findViewById(R.id.viewpager);
        // Moves the pager to index 2, the last guide page according to the test's name, before
        // tapping iv_qicheng.
        pager.setCurrentItem(2);
        tap(guide, R.id.iv_qicheng);
        assertOpens(LoginAty.class, nextScreen(guide));
    }

    /**
     * Prepares a repeat start: sets isLogin in the yindaoye preferences to false and stores the
     * name and password for the splash screen's automatic login. commit() finishes the write
     * before the splash screen opens.
     */
    private SplashAty laterStart(String name, String pwd) {
        app().getSharedPreferences("yindaoye", 0).edit().putBoolean("isLogin", false).commit();
        SharePreferenceUtils.setString(app(), "name", name);
        SharePreferenceUtils.setString(app(), "pwd", pwd);
        SplashAty splash = open(SplashAty.class, null);
        idle(2000);
        return splash;
    }

    @Test
    public void laterStartLogsInWithSavedNameAndPassword() {
        // demo with 123456 is the pair the backend accepts, so main opens and the user's id is
        // saved.
        SplashAty splash = laterStart("demo", "123456");
        assertOpens(MainAty.class, nextScreen(splash));
        assertEquals("5f0c1a2e-7b3d-4c8e-9a10-000000000001", SharePreferenceUtils.getString(app(), "userId"));
    }

    @Test
    public void laterStartThatCannotLogInOpensLogin() {
        // Each way an automatic login can fail must open login and finish the splash screen: a
        // wrong password, a user without a role, a 500 on each membership call in turn, and no
        // network.
        SplashAty splash = laterStart("demo", "wrong");
        assertOpens(LoginAty.class, nextScreen(splash));
        assertEquals("用户名或密码错误", toast());
        assertTrue(splash.isFinishing());
        splash = laterStart("norole", "123456");
        assertOpens(LoginAty.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
        // failNext makes only the next request to that path fail, so each pass breaks one of the
        // three calls. The call name doubles as the assertion message, so a failing pass names its
        // call.
        for (String call : new String[]{"LoginForMobile", "GetUserInfoForMobile", "GetUserRoleInfoForMobile"}) {
            backend.failNext("/api/membership/" + call, 500);
            splash = laterStart("demo", "123456");
            assertOpens(LoginAty.class, nextScreen(splash));
            assertTrue(call, splash.isFinishing());
        }
        // The last case turns the network off, and the start must still fall back to login.
        MainScreenTest.setOnline(false);
        splash = laterStart("demo", "123456");
        assertOpens(LoginAty.class, nextScreen(splash));
        assertTrue(splash.isFinishing());
    }

    /**
     * Fills both fields, ticks cb_Box and taps commit. Without the tick the commit button stays
     * disabled, as the next test shows.
     */
    private LoginAty typeLogin(String name, String pwd) {
        LoginAty login = open(LoginAty.class, null);
        ((EditText) login.findViewById(R.id.ed_Loginname)).setText(name);
        ((EditText) login.findViewById(R.id.ed_Loginpwd)).setText(pwd);
        tap(login, R.id.cb_Box);
        tap(login, R.id.btn_LoginCommit);
        return login;
    }

    @Test
    public void loginOpensMainAndStoresTheUser() {
        LoginAty login = typeLogin("demo", "123456");
        assertOpens(MainAty.class, nextScreen(login));
        // userData holds the user as JSON text; only its phone number field is checked here.
        assertTrue(SharePreferenceUtils.getString(app(), "userData").contains("\"PhoneNumber\":\"13800138000\""));
        assertEquals("5f0c1a2e-7b3d-4c8e-9a10-000000000001", SharePreferenceUtils.getString(app(), "memberUserId"));
        assertEquals("13800138000", SharePreferenceUtils.getString(app(), "PhoneNumber"));
        // userIdJpush is the same id as userId with its dashes removed.
        assertEquals("5f0c1a2e7b3d4c8e9a10000000000001", SharePreferenceUtils.getString(app(), "userIdJpush"));
        assertEquals("5f0c1a2e-7b3d-4c8e-9a10-000000000001", SharePreferenceUtils.getString(app(), "userId"));
        assertTrue(SharePreferenceUtils.getString(app(), "roleInfo").startsWith("{\"RoleId\":\"r-001\""));
        assertFalse(SharePreferenceUtils.getString(app(), "token").isEmpty());
    }

    @Test
    public void loginButtonWaitsForNamePasswordAndAgreement() {
        // The form is filled by hand so the button can be checked after each step. Both fields
        // filled is not enough while the box is unticked.
        LoginAty login = open(LoginAty.class, null);
        Button button = login.findViewById(R.id.btn_LoginCommit);
        ((EditText) login.findViewById(R.id.ed_Loginname)).setText("demo");
        ((EditText) login.findViewById(R.id.ed_Loginpwd)).setText("123456");
        assertFalse(button.isEnabled());
        tap(login, R.id.cb_Box);
        assertTrue(button.isEnabled());
        ((EditText) login.findViewById(R.id.ed_Loginpwd)).setText("1");
        assertFalse(button.isEnabled());
    }

    @Test
    public void blankNameIsRefusedBeforeAnyRequest() {
        // A name of only spaces is refused with a toast, and no token is stored, since no login
        // went through.
        typeLogin("  ", "123456");
        assertEquals("请输入用户名", toast());
        assertTrue(SharePreferenceUtils.getString(app(), "token").isEmpty());
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginAty login = typeLogin("demo", "654321");
        // This refusal comes after a server reply, so the test waits for the toast rather than
        // reading it at once. No next screen may be started.
        waitForToast("用户名或密码错误");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void userWithoutRoleIsRefused() {
        LoginAty login = typeLogin("norole", "123456");
        waitForToast("该用户暂无权限");
        assertEquals(null, shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensItsPage() throws Exception {
        LoginAty login = open(LoginAty.class, null);
        tap(login, R.id.tvYinsi);
        assertShowsAsset(AgreementActivity.class, nextScreen(login), "xieyirca.html");
    }

    @Test
    public void aboutAndCancellationLinkTheirAgreements() throws Exception {
        AboutAty about = open(AboutAty.class, null);
        tap(about, R.id.tv_yin_si);
        assertOpens(AgreementActivity.class, nextScreen(about));

        LogoutActivity logout = open(LogoutActivity.class, null);
        TextView notice = logout.findViewById(R.id.tv_logout);
        // The cancellation notice has its link as a ClickableSpan inside the text, not as a view
        // with an id. The test takes the first span and calls onClick on it directly.
        ClickableSpan[] links = ((Spanned) notice.getText()).getSpans(0, notice.length(), ClickableSpan.class);
        links[0].onClick(notice);
        assertShowsAsset(LogoutDetailActivity.class, nextScreen(logout), "zhuxiao.html");
    }

    /** Opens the page screen that the intent starts and checks that it loads the asset, which exists. */
    private static void assertShowsAsset(Class<? extends Activity> screen, Intent intent, String asset) throws Exception {
        assertOpens(screen, intent);
        Activity page = open(screen, intent);
        // The shadow WebView records the last URL loaded, which must point into the app's assets
        // and end with the file name.
        String url = shadowOf((android.webkit.WebView) page.findViewById(R.id.webUse)).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/android_asset/" + asset));
        // open() throws if the asset is not bundled, which fails the test.
        app().getAssets().open(asset).close();
    }
}
