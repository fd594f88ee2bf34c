/*
 * Robolectric tests that drive the oil tabs, refuelling, leak and forward/reverse screens against
 * the shared backend, each on a 400×880 dp screen. Each test signs in and then opens its screen in
 * one of two ways: through pickCar, which searches the car list and taps the car, or directly with
 * a carId extra. It then waits for the lists to fill and checks row texts, the drawer's time
 * checks, sorting, and paging by a pull-up gesture. Expected dates come from day(offset), which
 * uses the default zone, so they follow the shift that keepLastHourOnToday may apply before the
 * seed is read.
 */
package com.altetro.rca;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.home.activity.ForwardAndReverseActivity;
import com.altetro.rca.home.activity.MileageListAty;
import com.altetro.rca.home.activity.OilLeakageDetailsActivity;
import com.altetro.rca.home.activity.OilLeakageStatisticsActivity;
import com.altetro.rca.home.activity.OilStatisticsActivity;
import com.altetro.rca.home.activity.RefuelingStatisticsActivity;
import com.altetro.rca.home.activity.RefuelingStatisticsDetailsActivity;
import com.altetro.rca.home.adapter.DataSummaryAdapter;
import com.altetro.rca.home.bean.OilStatisticsListBean;
import com.altetro.rca.home.fragment.DataSummaryFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import static com.altetro.rca.Ui.pick;
import static com.altetro.rca.Ui.pickExpectingToast;
import static com.altetro.rca.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17-20: the fuel and sensor reports, reached from the car list with modelType 2-5, on a phone-sized screen. */
@Config(qualifiers = "w400dp-h880dp")
public class FuelReportsTest extends AppTestBase {

    private static final String CAR1 = "car-001";

    /**
     * The default zone as it was before each test, so restoreZone can put it back even when
     * keepLastHourOnToday replaced it.
     */
    private TimeZone zone;

    /** The seed's records of the last hour fall on today's date only after 01:00: before 02:00 the test runs three hours east. */
    @Before
    public void keepLastHourOnToday() {
        zone = TimeZone.getDefault();
        // The new zone is a fixed offset built from the current one plus three hours. For example,
        // at 01:30 in UTC+8 the offset is 28800 s, and 28800 + 10800 = 39600 s gives UTC+11, so
        // the local clock reads 04:30. Because the offset is fixed, it does not follow
        // daylight-saving rules.
        if (LocalTime.now().isBefore(LocalTime.of(2, 0))) {
            TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofTotalSeconds(zone.getOffset(System.currentTimeMillis()) / 1000 + 3 * 3600)));
            // The backend is reset only after the zone changes, so its data is set up again under
            // the shifted clock.
            backend.reset();
        }
    }

    @After
    public void restoreZone() {
        // Runs whether or not the zone was changed, so later tests in the same JVM see the
        // original default.
        TimeZone.setDefault(zone);
    }

    @Test
    public void oilTabsListTheCarsRecordsOfTheLastHourByDayAndFlipTheirOrder() throws Exception {
        signIn("demo");
        // pickCar returns the intent the car list started; model type 2 leads here to the oil
        // tabs.
        OilStatisticsActivity oil = open(OilStatisticsActivity.class, pickCar(2, "鲁B12345"));
        TabLayout tabs = oil.findViewById(R.id.tab_oil_statistics);
        // The three tab titles are joined so one assertion checks their texts and their order
        // together.
        assertEquals("数据汇总加油数据漏油数据", "" + tabs.getTabAt(0).getText() + tabs.getTabAt(1).getText() + tabs.getTabAt(2).getText());
        List<RecyclerView> lists = tabLists(oil);
        // More than one laid-out child means each list shows its day header and at least one row.
        waitUntil(() -> lists.stream().allMatch(l -> l.getChildCount() > 1));
        // one day header, then the three points, one refuel and one leak of the last hour
        assertEquals(Arrays.asList(4, 2, 2), Arrays.asList(count(lists.get(0)), count(lists.get(1)), count(lists.get(2))));
        // Row 0 of the summary is the day header, an ISO date such as day(0).
        assertEquals(day(0), row(lists.get(0), 0));
        assertRow(row(lists.get(0), 1), "鲁B12345", "所属组织：一车队", "油量：125.5 L", "里程：12345.6 Km", "速度：52.0 Km/h",
                "车辆状态：行驶", "位置：青岛市市南区香港中路10号");
        assertRow(row(lists.get(1), 1), "加油量：40.0 L", "开始油量 90.0 L", "结束油量 130.0 L", "位置：青岛市市南区中石化加油站");
        assertRow(row(lists.get(2), 1), "漏油量：5.0 L", "130.0 L", "125.0 L", "开始状态：静止", "结束状态：静止", "漏油时长：5.0 分钟",
                "位置：青岛市市南区燕儿岛路8号");

        // After the order flips, the first data row is a different point, which carries 128.2 L.
        oil.findViewById(R.id.btn_order).performClick(); // oldest first
        waitUntil(() -> row(lists.get(0), 1).contains("油量：128.2 L"));

        // a day that comes without its list shows its header alone
        OilStatisticsListBean.OilStatisticsList.DayDean bare = new OilStatisticsListBean.OilStatisticsList.DayDean();
        bare.setDay(day(0));
        // The adapter is replaced directly so a day bean with no list can be checked without the
        // backend.
        lists.get(0).setAdapter(new DataSummaryAdapter(oil, Collections.singletonList(bare), 1));
        // A count of 1 means the adapter adds only the header for a day whose list is absent.
        waitUntil(() -> count(lists.get(0)) == 1 && day(0).equals(row(lists.get(0), 0)));
    }

    @Test
    public void oilDrawerChecksItsTimesAndConfirmReloadsEveryTab() throws Exception {
        signIn("demo");
        // Passing carId skips the car list and opens the tabs straight away.
        OilStatisticsActivity oil = open(OilStatisticsActivity.class, new Intent(app(), OilStatisticsActivity.class).putExtra("carId", CAR1));
        List<RecyclerView> lists = tabLists(oil);
        waitUntil(() -> lists.stream().allMatch(l -> l.getChildCount() > 1));
        LocalDateTime now = LocalDateTime.now();
        // Each rejected pick must raise its own toast. A start of tomorrow lies after the end, an
        // end of tomorrow lies after now, and an end three hours back lies before the start.
        pickExpectingToast(oil.findViewById(R.id.stv_time_start), now.plusDays(1), "开始时间不能晚于结束时间");
        pickExpectingToast(oil.findViewById(R.id.stv_time_stop), now.plusDays(1), "结束时间不能晚于当前时间");
        pickExpectingToast(oil.findViewById(R.id.stv_time_stop), now.minusHours(3), "结束时间不能早于开始时间");
        // Start is set first, so the equal end picked next is not earlier than it.
        pick(oil.findViewById(R.id.stv_time_start), now.minusDays(3).withHour(0).withMinute(0));
        pick(oil.findViewById(R.id.stv_time_stop), now.minusDays(3).withHour(0).withMinute(0)); // the same minute is allowed
        assertEquals(day(-3) + " 00:00", text(oil, R.id.stv_time_stop));
        // The range three days back holds no data for this car, so confirming empties every tab.
        // Each tab's empty panel is found through the list's grandparent view.
        oil.findViewById(R.id.btn_confirm).performClick();
        for (RecyclerView list : lists) {
            View empty = ((View) list.getParent().getParent()).findViewById(R.id.ll_OilStatistics_empty);
            waitUntil(() -> empty.getVisibility() == View.VISIBLE && list.getVisibility() == View.GONE);
        }
    }

    @Test
    public void aDaySplitAcrossPagesStaysOneGroup() throws Exception {
        signIn("demo");
        OilStatisticsActivity oil = open(OilStatisticsActivity.class, new Intent(app(), OilStatisticsActivity.class).putExtra("carId", "car-002"));
        RecyclerView summary = tabLists(oil).get(0);
        waitUntil(() -> count(summary) == 2); // the last hour: one point
        LocalDateTime twoDaysAgo = LocalDateTime.now().minusDays(2);
        pick(oil.findViewById(R.id.stv_time_start), twoDaysAgo.withHour(0).withMinute(0));
        pick(oil.findViewById(R.id.stv_time_stop), twoDaysAgo.withHour(23).withMinute(59));
        oil.findViewById(R.id.btn_confirm).performClick();
        // 21 = 1 day header + the 20 rows of the first page.
        waitUntil(() -> count(summary) == 21); // the day's header and the 20 rows of page 1
        summary.scrollToPosition(20); // a fling to the end of page 1, then a pull up
        pullUp(summary);
        // The count is 22 rather than 23, so the row from page 2 joins the existing day and no
        // second header is added.
        waitUntil(() -> count(summary) == 22); // the 21st row joins the day: still one header
    }

    @Test
    public void refuellingDaysOpenTheirEventsAndBothSort() throws Exception {
        signIn("demo");
        Activity refuel = open(RefuelingStatisticsActivity.class, pickCar(3, "鲁B12345"));
        RecyclerView days = refuel.findViewById(R.id.list_refueling_statistics);
        // The default range runs from 7 days ago to yesterday, as the drawer texts checked next
        // show, so today's refuel is left out.
        waitUntil(() -> days.getChildCount() == 2); // the refuel of today is outside 7 days ago .. yesterday
        assertEquals(day(-7) + day(-1), text(refuel, R.id.tv_tripScreen_dr_startTime) + text(refuel, R.id.tv_tripScreen_dr_endTime));
        // The day total adds up that day's events: 40.0 L + 100.0 L = 140.0 L over 2 refuels,
        // which the details screen lists next.
        assertRow(row(days, 0), day(-1), "鲁B12345", "一车队", "2", "140.0L");
        assertRow(row(days, 1), day(-3), "1", "100.0L");
        // Also confirms that this short list ends after one page.
        pullToTheEnd(days);

        Activity details = openFirstDay(refuel, days, RefuelingStatisticsDetailsActivity.class);
        RecyclerView events = details.findViewById(R.id.list_refueling_details);
        waitUntil(() -> events.getChildCount() == 2);
        assertRow(row(events, 0), day(-1), "鲁B12345", "40.0L", "一车队", day(-1) + " 16:00:00", day(-1) + " 16:08:00", "青岛市黄岛区长江中路5号");
        // Flipping the details sort puts the 100.0 L refuel first.
        details.findViewById(R.id.tv_sort_on).performClick();
        waitUntil(() -> events.getChildCount() == 2 && row(events, 0).contains("100.0L"));

        // The day list has its own sort control; flipping it puts day -3 first.
        refuel.findViewById(R.id.tv_sort_on).performClick();
        waitUntil(() -> days.getChildCount() == 2 && row(days, 0).contains(day(-3)));
    }

    @Test
    public void leakDaysOpenTheirEventsWithAllFields() throws Exception {
        signIn("demo");
        Activity leaks = open(OilLeakageStatisticsActivity.class, pickCar(4, "鲁B12345"));
        RecyclerView days = leaks.findViewById(R.id.list_oil_leakage);
        waitUntil(() -> days.getChildCount() == 2);
        // The leak day shows 1 event of 30.0 L, which matches the details below: 150.0 L − 120.0 L
        // = 30.0 L, over 02:00 to 02:30 = 30.0 min.
        assertRow(row(days, 0), day(-1), "鲁B12345", "一车队", "1", "30.0L");
        assertRow(row(days, 1), day(-2), "20.0L");
        pullToTheEnd(days);
        Activity details = openFirstDay(leaks, days, OilLeakageDetailsActivity.class);
        RecyclerView events = details.findViewById(R.id.list_oil_leakage_details);
        waitUntil(() -> events.getChildCount() == 1);
        assertRow(row(events, 0), day(-1), "鲁B12345", "一车队", "30.0L", "150.0L", "120.0L", "静止", day(-1) + " 02:00:00",
                day(-1) + " 02:30:00", "30.0min", "开始位置 青岛市市南区香港中路10号", "结束位置 青岛市市南区香港中路10号");
    }

    @Test
    public void turnsOfTheLastHourSortAndEndWithAllShown() throws Exception {
        signIn("demo");
        Activity turns = open(ForwardAndReverseActivity.class, pickCar(5, "鲁B12345"));
        RecyclerView list = turns.findViewById(R.id.rv_forward_and_reverse);
        // Uses the adapter count rather than laid-out children, because it counts rows that are
        // not on screen too.
        waitUntil(() -> list.getAdapter().getItemCount() == 3); // the turn of two hours ago is outside the last hour
        String time = LocalDateTime.now().minusMinutes(10).toLocalDate().toString();
        assertRow(row(list, 0), time, "鲁B12345", "一车队", "正转-反转", "青岛市市南区香港中路10号");
        assertRow(row(list, 1), "反转-正转");
        pullToTheEnd(list);
        // Pulling past the end adds nothing, so the count stays at 3.
        assertEquals(3, list.getAdapter().getItemCount());

        turns.findViewById(R.id.tv_sort_on).performClick();
        // After the flip, the first row is the turn whose text contains 停转.
        waitUntil(() -> list.getAdapter().getItemCount() == 3 && row(list, 0).contains("停转"));
    }

    @Test
    public void refuelAndLeakDrawersRefuseBadDaysAndReloadWithAGoodRange() throws Exception {
        signIn("demo");
        Intent intent = new Intent().putExtra("carId", CAR1);
        Activity[] screens = {open(RefuelingStatisticsActivity.class, intent), open(OilLeakageStatisticsActivity.class, intent)};
        int[] lists = {R.id.list_refueling_statistics, R.id.list_oil_leakage};
        // Within the picked range of day -3 to day -2, each screen keeps only the one day that
        // holds its events.
        String[] left = {day(-3), day(-2)}; // refuels on day -3, leaks on day -2
        for (int i = 0; i < 2; i++) {
            Activity a = screens[i];
            RecyclerView list = a.findViewById(lists[i]);
            waitUntil(() -> list.getChildCount() == 2);
            LocalDateTime now = LocalDateTime.now();
            TextView start = a.findViewById(R.id.tv_tripScreen_dr_startTime), end = a.findViewById(R.id.tv_tripScreen_dr_endTime);
            // These drawers compare whole days. A start of yesterday is not before the default end
            // of yesterday, an end of day -7 is not after the start of day -7, and an end of today
            // is not before the current day.
            pickExpectingToast(start, now.minusDays(1), "开始时间不能大于或等于结束时间");
            pickExpectingToast(end, now.minusDays(7), "结束时间不能小于或等于开始时间");
            pickExpectingToast(end, now, "结束时间不能大于或等于当前时间");
            pick(start, now.minusDays(3));
            pick(end, now.minusDays(2));
            assertEquals(day(-3) + day(-2), start.getText() + "" + end.getText());
            a.findViewById(R.id.btn_tripScreen_dr_ok).performClick();
            // Both counts must be 1, so the reload has replaced the old two rows and not only
            // appended to them.
            waitUntil(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
            assertRow(row(list, 0), left[i]);
        }
    }

    @Test
    public void turnDrawerChecksItsMinutesAndReloadsWithAWiderRange() throws Exception {
        signIn("demo");
        Activity turns = open(ForwardAndReverseActivity.class, new Intent().putExtra("carId", CAR1));
        RecyclerView list = turns.findViewById(R.id.rv_forward_and_reverse);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        LocalDateTime now = LocalDateTime.now();
        TextView start = turns.findViewById(R.id.tv_tripScreen_dr_startTime), end = turns.findViewById(R.id.tv_tripScreen_dr_endTime);
        // The turn drawer accepts an end equal to now but refuses one later than now. A start of
        // now is refused because it is not before the end, and an end two hours back is refused
        // because it is not after the start, which still lies within the last hour.
        pickExpectingToast(start, now, "开始时间不能大于或等于结束时间");
        pickExpectingToast(end, now.plusDays(1), "结束时间不能大于当前时间");
        pickExpectingToast(end, now.minusHours(2), "结束时间不能小于或等于开始时间");
        backend.copyRows("turns", 3, 10); // ten more turns of two hours ago
        // With the start three hours back, the range holds the 3 turns of the last hour, the 1
        // turn of two hours ago and its 10 copies: 3 + 1 + 10 = 14.
        pick(start, now.minusHours(3));
        turns.findViewById(R.id.btn_tripScreen_dr_ok).performClick();
        // Pages hold 10 turns, so the first load shows 10 of the 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 10); // page 1 of the 14 turns of the last three hours
        // Only the next request to the turn list fails, so the page-2 request gets a 500 and its
        // error toast.
        backend.failNext("/api/app/sensor/getReverseCountList", 500);
        list.scrollToPosition(9); // a fling to the end of page 1, then a pull up
        pullUp(list);
        waitForToast("服务器异常，请稍后重试。");
        pullUp(list); // the next pull asks for page 2 again
        // The retry gets the remaining 4 turns: 10 + 4 = 14.
        waitUntil(() -> list.getAdapter().getItemCount() == 14);
    }

    // ---- helpers

    /** Opens the car list with the model type, searches the plate and taps the car found; returns the screen it starts. */
    static Intent pickCar(int modelType, String plate) {
        // The model type picks which report screen the tapped car opens.
        Activity cars = open(MileageListAty.class, new Intent(app(), MileageListAty.class).putExtra("modelType", modelType));
        EditText search = cars.findViewById(R.id.ed_mileageTrip_search);
        search.requestFocus();
        search.setText(plate);
        idle(600); // the search waits for typing to pause
        RecyclerView rv = cars.findViewById(R.id.rv_mileageTrip);
        // Exactly one car must match the plate before it is tapped.
        waitUntil(() -> rv.getChildCount() == 1);
        rv.getChildAt(0).performClick();
        // Returns the intent that was started, not an activity; the caller opens it with open().
        return shadowOf(cars).getNextStartedActivity();
    }

    /** Taps the first day of the list and opens the details screen that the tap starts. */
    static Activity openFirstDay(Activity screen, RecyclerView days, Class<? extends Activity> details) {
        days.getChildAt(0).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // Checks that the intent targets the expected details class before it is opened.
        assertOpens(details, intent);
        return open(details, intent);
    }

    /** The lists of the oil tabs, in tab order. */
    static List<RecyclerView> tabLists(OilStatisticsActivity oil) {
        List<RecyclerView> out = new ArrayList<>();
        // The order comes from the fragment manager, which has to match the tab order. Each
        // DataSummaryFragment needs a created view, because getView() is read directly; other
        // fragments are skipped.
        for (Fragment f : oil.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataSummaryFragment) {
                out.add(f.getView().findViewById(R.id.oil_statistics_list));
            }
        }
        return out;
    }

    static int count(RecyclerView rv) {
        // Counts every adapter item, including rows that are not laid out, unlike getChildCount.
        return rv.getAdapter().getItemCount();
    }

    /** The texts of a shown row, space-separated. */
    static String row(RecyclerView rv, int i) {
        idle(20); // lets the list lay out its rows
        // A row that is not laid out yields "", so contains checks fail without throwing.
        // waitUntil conditions built on it then simply keep polling.
        return i < rv.getChildCount() ? String.join(" ", texts(rv.getChildAt(i))) : "";
    }

    static void assertRow(String row, String... parts) {
        for (String p : parts) {
            // The failure message holds the whole row, so a missing part is easy to spot.
            assertTrue(row + " lacks " + p, row.contains(p));
        }
    }

    static String day(int offset) {
        // LocalDate.toString gives the ISO form, such as 2024-05-01, in the default zone, so the
        // shift made in keepLastHourOnToday applies here.
        return LocalDate.now().plusDays(offset).toString();
    }

    /** A pull at the end gets an empty page and its toast; a further pull asks for nothing more. */
    static void pullToTheEnd(RecyclerView list) {
        // Clears earlier toasts, so the wait below matches the toast raised by this pull.
        ShadowToast.reset();
        pullUp(list);
        waitForToast("已显示所有数据");
        // The number of dialogs shown before the second pull; an unchanged count afterwards proves
        // that pull sent no request.
        int asked = ShadowDialog.getShownDialogs().size(); // each request shows the loading dialog
        pullUp(list);
        assertEquals(asked, ShadowDialog.getShownDialogs().size());
    }

    /** A finger drags the list up from near its bottom to near its top, then lifts. */
    static void pullUp(View list) {
        idle(100); // lays the list out where it was scrolled to
        // When the list sits in a SmartRefreshLayout, the events go to that layout, which handles
        // the pull gesture; otherwise they go to the list itself.
        View target = list.getParent() instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout ? (View) list.getParent() : list;
        long t = SystemClock.uptimeMillis();
        float x = target.getWidth() / 2f, from = target.getHeight() - 10f;
        target.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int s = 1; s <= 10; s++) {
            // Ten moves 100 ms apart each rise by (from − 10)/10. For a height of 800, from is
            // 790, each step is 78 px, and the last move reaches y = 10.
            target.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 100, MotionEvent.ACTION_MOVE, x, from - s * (from - 10) / 10, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 10, 0));
        // Gives the load it starts, and any animation, time to finish before the caller checks.
        idle(2000);
    }
}
