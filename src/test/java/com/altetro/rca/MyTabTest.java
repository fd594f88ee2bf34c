/*
 * Exercises the My tab and the screens it opens, against the local backend. Tests sign in, open a
 * screen, fill fields and tap buttons, then check toasts, stored preferences, started intents and
 * the backend's records. login posts straight to the login API with its own OkHttp client, outside
 * the app, so a password change is confirmed on the server side. fill sets the three password
 * fields and presses update for both password tests.
 */
package com.altetro.rca;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;

import com.altetro.rca.api.Interface;
import com.altetro.rca.api.JsInterface;
import com.altetro.rca.app.AgreementActivity;
import com.altetro.rca.app.MainAty;
import com.altetro.rca.my.activity.AboutAty;
import com.altetro.rca.my.activity.LogoutActivity;
import com.altetro.rca.my.activity.ManageNoticeAty;
import com.altetro.rca.my.activity.QuestionAty;
import com.altetro.rca.my.activity.QuestionDetailAty;
import com.altetro.rca.my.activity.SetPasswordActivity;
import com.altetro.rca.my.activity.SetingAty;
import com.altetro.rca.my.activity.SuggestAty;
import com.altetro.rca.utils.SharePreferenceUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25, 26, 29, 30 and 31: the My tab and the screens it opens. */
public class MyTabTest extends AppTestBase {

    @Test
    public void myTabShowsTheUserAndOpensEachScreen() throws Exception {
        signIn("demo");
        MainAty main = open(MainAty.class, null);
        tap(main, R.id.id_tab_tab5);
        // The tab's views are created only after the tap, so the test waits for the name view to
        // exist before reading it.
        waitUntil(() -> main.findViewById(R.id.tv_my_name) != null);
        assertEquals("demo", text(main, R.id.tv_my_name));
        assertEquals("13800138000", text(main, R.id.tv_my_phone));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        assertOpens(SetPasswordActivity.class, tapOpens(main, R.id.rl_my_password));
        assertOpens(ManageNoticeAty.class, tapOpens(main, R.id.rl_my_notice));
        assertOpens(SetingAty.class, tapOpens(main, R.id.rl_my_setting));
        assertOpens(QuestionAty.class, tapOpens(main, R.id.rl_my_question));
        assertOpens(AboutAty.class, tapOpens(main, R.id.rl_my_about));
        assertOpens(LogoutActivity.class, tapOpens(main, R.id.rl_my_logout));
    }

    /**
     * Posts {"username":"demo","password":…} as JSON with the AppKey header and blocks on the
     * reply. It returns true only when the body text contains "Success":true; the HTTP status is
     * not checked, so any other body gives false.
     */
    private static boolean login(String password) throws Exception {
        JsonObject body = new JsonObject();
        body.addProperty("username", "demo");
        body.addProperty("password", password);
        Request request = new Request.Builder().url(Interface.APILOGIN).addHeader("AppKey", Interface.APPKEY)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        return new OkHttpClient().newCall(request).execute().body().string().contains("\"Success\":true");
    }

    /**
     * Empty strings leave a field blank, which is how the check cases trigger each "please enter"
     * message.
     */
    private static void fill(Activity a, String old, String neu, String confirm) {
        ((EditText) a.findViewById(R.id.ed_pwd)).setText(old);
        ((EditText) a.findViewById(R.id.ed_newpwd)).setText(neu);
        ((EditText) a.findViewById(R.id.ed_newpwd2)).setText(confirm);
        tap(a, R.id.btnUpdate);
    }

    @Test
    public void changingThePasswordStoresItAndLoginTakesOnlyTheNewOne() throws Exception {
        signIn("demo");
        SetPasswordActivity activity = open(SetPasswordActivity.class, null);
        fill(activity, "123456", "abc789", "abc789");
        waitForToast("修改成功");
        assertEquals("abc789", SharePreferenceUtils.getString(app(), "pwd"));
        assertTrue(activity.isFinishing());
        assertTrue(login("abc789"));
        assertFalse(login("123456"));
    }

    /** Each input is refused by its own check, the earlier checks first, and nothing is posted. */
    @Test
    public void passwordChecksRunInTheirOrder() throws Exception {
        signIn("demo");
        SetPasswordActivity a = open(SetPasswordActivity.class, null);
        // Each row passes every earlier check and fails exactly one. The last row is fully valid
        // except that the new password equals the old one.
        String[][] cases = {
                {"", "", "", "请输入原密码"},
                {"000000", "", "", "原密码有误请重新输入"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "abc789", "", "请输入确认新密码"},
                {"123456", "abc789", "abc780", "新密码不一致请重新输入"},
                {"123456", "123456", "123456", "新密码不能与原密码相同"}};
        // The same screen is reused for all six cases, so the latest toast always belongs to the
        // case just filled.
        for (String[] c : cases) {
            fill(a, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // After the loop the server still holds 123456 and exactly six toasts were shown, one per
        // case, so no success toast appeared and nothing was changed.
        idle(0);
        assertEquals("123456", backend.password("demo"));
        assertEquals(6, ShadowToast.shownToastCount());
    }

    /** Each of the six choices shows its label and stores its number, which the web pages read. */
    @Test
    public void videoTimeChoiceIsShownAndStored() throws Exception {
        signIn("demo");
        SetingAty activity = open(SetingAty.class, null);
        String[] labels = {"30秒", "1分钟", "5分钟", "10分钟", "15分钟", "30分钟"};
        // Item i maps to the stored value i + 1. For example, i = 3 shows "10分钟" and getTimeVideo
        // returns "4".
        for (int i = 0; i < 6; i++) {
            tap(activity, R.id.tvTime);
            AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            shadowOf(dialog).clickOnItem(i);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(0);
            assertEquals(labels[i], text(activity, R.id.tvTime));
            assertEquals(String.valueOf(i + 1), new JsInterface(app()).getTimeVideo());
        }
        // With "4" stored beforehand, the reopened screen must show "10分钟". Confirming without
        // picking an item must leave both the label and the stored value as they were.
        SharePreferenceUtils.setString(app(), "timeVideo", "4");
        SetingAty reopened = open(SetingAty.class, null);
        assertEquals("10分钟", text(reopened, R.id.tvTime));
        tap(reopened, R.id.tvTime);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("10分钟", text(reopened, R.id.tvTime));
        assertEquals("4", new JsInterface(app()).getTimeVideo());
    }

    @Test
    public void faqOpensItsDetailsAgreementAndFeedback() throws Exception {
        signIn("demo");
        // The screen is opened with its "one" extra set.
        QuestionAty faq = open(QuestionAty.class, new Intent(app(), QuestionAty.class).putExtra("one", "one"));
        int[] rows = {R.id.relQuestion, R.id.relAbout, R.id.relPwd};
        int[] images = {R.mipmap.img_q, R.mipmap.question_q2, R.mipmap.question_q3};
        // Each of the three rows must start QuestionDetailAty. Opening that same intent must show
        // the row's own image, compared by the resource id the drawable was created from.
        for (int i = 0; i < 3; i++) {
            Intent detail = tapOpens(faq, rows[i]);
            assertOpens(QuestionDetailAty.class, detail);
            ImageView image = open(QuestionDetailAty.class, detail).findViewById(R.id.imageView);
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        assertOpens(AgreementActivity.class, tapOpens(faq, R.id.relXY));
        assertOpens(SuggestAty.class, tapOpens(faq, R.id.btnSuggest));

        SuggestAty suggest = open(SuggestAty.class, null);
        ((EditText) suggest.findViewById(R.id.ed_suggest)).setText("  ");
        tap(suggest, R.id.btn_suggest_submit);
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) suggest.findViewById(R.id.ed_suggest)).setText("希望增加夜间模式");
        tap(suggest, R.id.btn_suggest_submit);
        // A real submission must reach the backend once, carrying the login name, the text and the
        // memberUserId stored in preferences, and then finish the screen.
        waitForToast("提交成功，感谢您的反馈");
        assertEquals(1, backend.feedback().size());
        JsonObject posted = backend.feedback().get(0);
        assertEquals("demo", posted.get("loginName").getAsString());
        assertEquals("希望增加夜间模式", posted.get("content").getAsString());
        assertEquals(SharePreferenceUtils.getString(app(), "memberUserId"), posted.get("memberUserId").getAsString());
        assertTrue(suggest.isFinishing());
    }

    @Test
    public void aboutShowsTheVersionAndCancellationOpensTheDialler() throws Exception {
        signIn("demo");
        AboutAty about = open(AboutAty.class, null);
        // The version label is a fixed prefix followed by version name 1.3.0.
        assertEquals("瑞车安Android版1.3.0", text(about, R.id.tvVersion));

        LogoutActivity logout = open(LogoutActivity.class, null);
        // The cancellation button must open the dialler with ACTION_DIAL and a tel: URI, not place
        // a call.
        Intent dial = tapOpens(logout, R.id.btn_logout);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }
}
