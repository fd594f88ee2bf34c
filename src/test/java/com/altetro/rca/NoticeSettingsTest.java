/*
 * Tests the notice settings: ManageNoticeAty, with its master push switch and five category
 * summaries, and AlarmNoticeSwitchActivity, which lists the per-type switches of one category.
 * openNotices and openSection wait until the backend's data is on screen. rows renders a switch
 * screen as one string of row names and on/off states plus the header, by checking which drawable
 * each icon was created from, so a whole screen's state is compared in one assertEquals.
 */
package com.altetro.rca;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.my.activity.AlarmNoticeSwitchActivity;
import com.altetro.rca.my.activity.ManageNoticeAty;
import com.altetro.rca.utils.SharePreferenceUtils;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 27 and 28: the master push switch, the category summaries and the per-type reminder switches. */
public class NoticeSettingsTest extends AppTestBase {

    /** The five category labels: normal, safe, route, area, ACC. */
    private static String summaries(Activity a) {
        // Each label reads 已开启 or 已关闭, so the result is five such words in this fixed order.
        return text(a, R.id.tv_normal_alarm) + text(a, R.id.tv_safe_alarm) + text(a, R.id.tv_route_alarm)
                + text(a, R.id.tv_area_alarm) + text(a, R.id.tv_acc_alarm);
    }

    private static ManageNoticeAty openNotices() {
        ManageNoticeAty a = open(ManageNoticeAty.class, null);
        // Waits until the ACC label has text, taken as the sign that the backend's settings have
        // been shown.
        waitUntil(() -> !text(a, R.id.tv_acc_alarm).isEmpty());
        return a;
    }

    private static AlarmNoticeSwitchActivity openSection(String type) {
        AlarmNoticeSwitchActivity a = open(AlarmNoticeSwitchActivity.class, new Intent(app(), AlarmNoticeSwitchActivity.class).putExtra("type", type));
        RecyclerView list = a.findViewById(R.id.rl_notice);
        // The list's adapter has items only after the backend replies, so the screen is returned
        // once its count is above zero.
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        return a;
    }

    /** Each row as "name:on" or "name:off" from its icon; then the header text and icon. */
    private static String rows(AlarmNoticeSwitchActivity a) {
        RecyclerView list = a.findViewById(R.id.rl_notice);
        // The RecyclerView is measured and laid out by hand at 480 by 2000 so its rows exist as
        // children; without a layout pass getChildCount would be 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.append(text(row, R.id.tv_alarm_name)).append(':')
                    .append(icon(row.findViewById(R.id.iv_manage), R.mipmap.image_notice_open)).append(' ');
        }
        // For example "紧急报警:on 超速报警:off | :off", where the header text is followed by the state of
        // the master icon.
        return out + "| " + text(a, R.id.tv_manage_state) + ":" + icon(a.findViewById(R.id.iv_manage), R.mipmap.image_manage_notice_open);
    }

    /**
     * Reads the icon's background, not its image source. It gives "on" only when that drawable was
     * created from onIcon, and "off" for anything else.
     */
    private static String icon(ImageView view, int onIcon) {
        return shadowOf(view.getBackground()).getCreatedFromResId() == onIcon ? "on" : "off";
    }

    @Test
    public void masterSwitchFollowsAndPostsThePushStateAndCategoriesOpenTheirSwitches() throws Exception {
        signIn("nocheck");
        SharePreferenceUtils.setBoolean(app(), "jpush_state", false);
        ManageNoticeAty a = openNotices();
        View master = a.findViewById(R.id.iv_manage), categories = a.findViewById(R.id.ll_all_notice);
        assertFalse(master.isSelected());
        assertEquals(View.GONE, categories.getVisibility());

        tap(master);
        waitUntil(master::isSelected);
        assertEquals(1, backend.pushSetting("nocheck"));
        assertFalse(JPushInterface.isPushStopped(app()));
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertTrue(SharePreferenceUtils.getBoolean(app(), "jpush_state", false));

        tap(master);
        waitUntil(() -> !master.isSelected());
        assertEquals(0, backend.pushSetting("nocheck"));
        assertTrue(JPushInterface.isPushStopped(app()));
        assertEquals(View.GONE, categories.getVisibility());
        assertFalse(SharePreferenceUtils.getBoolean(app(), "jpush_state", true));

        // Opening a category passes its name as the "type" extra.
        Intent opened = tapOpens(a, R.id.ll_area_alarm);
        assertOpens(AlarmNoticeSwitchActivity.class, opened);
        assertEquals("区域报警", opened.getStringExtra("type"));
    }

    /** A category reads 已开启 when one of its types (by number range) is on; types 55/56 fall in none. */
    @Test
    public void categorySummariesComeFromTheAlarmTypes() throws Exception {
        signIn("demo"); // off: 22, 60, 61, 70, 71
        // demo has 22, 60, 61, 70 and 71 off. Normal still has its other types on, so only area
        // (60, 61) and ACC (70, 71) read 已关闭.
        assertEquals("已开启已开启已开启已关闭已关闭", summaries(openNotices()));
        signIn("nocheck"); // off: 1, 2, 3, 6, 10 (55 and 56 on)
        // nocheck has 1, 2, 3, 6 and 10 off. Only the safety category reads 已关闭, because 55 and 56
        // being on counts toward no category.
        assertEquals("已开启已关闭已开启已开启已开启", summaries(openNotices()));
    }

    @Test
    public void togglingATypeOrTheWholeCategoryIsStoredAndShown() throws Exception {
        signIn("demo");
        AlarmNoticeSwitchActivity a = openSection("常规报警");
        // For demo only speeding, type 22, is off, so the header shows no text and its icon is
        // off.
        assertEquals("紧急报警:on 超速报警:off 疲劳驾驶报警:on 停车超时报警:on | :off", rows(a));

        // Switching on the second row, type 22, must be recorded by the backend. With all four
        // rows now on, the header must change to 全部开启.
        tap(((RecyclerView) a.findViewById(R.id.rl_notice)).getChildAt(1).findViewById(R.id.iv_manage));
        waitUntil(() -> backend.reminderOn("demo", 22) && rows(a).endsWith("全部开启:on"));
        assertEquals("紧急报警:on 超速报警:on 疲劳驾驶报警:on 停车超时报警:on | 全部开启:on", rows(a));

        // Tapping the header switches all four types, 21 to 24, off on the backend and on screen.
        // Back on the summary screen, the normal category then reads 已关闭.
        tap(a.findViewById(R.id.iv_manage));
        waitUntil(() -> rows(a).endsWith("全部关闭:off"));
        assertEquals("紧急报警:off 超速报警:off 疲劳驾驶报警:off 停车超时报警:off | 全部关闭:off", rows(a));
        for (int type : new int[]{21, 22, 23, 24}) assertFalse(backend.reminderOn("demo", type));
        assertEquals("已关闭", text(openNotices(), R.id.tv_normal_alarm));
    }

    /** Of types 6 and 10 only the first gets a row, and 55 and 56 none, so they don't count in the header either. */
    @Test
    public void oneRowFor6And10AndNoneFor55And56() throws Exception {
        signIn("nocheck"); // 1, 2, 3, 6, 10 off; 55, 56 on
        // Four rows show, for types 1, 2, 3 and 6, all off. Since 55 and 56 have no rows, the
        // header reads 全部关闭 even though both are on.
        assertEquals("前车碰撞报警:off 行人检测预警:off 车道偏离预警:off 分神驾驶:off | 全部关闭:off", rows(openSection("主动安全报警")));
    }
}
