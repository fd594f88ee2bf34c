/*
 * Robolectric tests for the statistics screens. The report menu opens each report. The car list
 * searches after typing pauses and pages with load-more. A car's trips are filtered by a time
 * range in a drawer. Online rates are grouped by day and filtered by plate and dates. Each test
 * signs in, opens a screen and waits until the list adapter holds the expected row count from the
 * test backend. Rows are then read with the Ui helpers, which bind each row straight from the
 * adapter. failNext and copyRows change the backend's answers before the screen asks.
 */
package com.altetro.rca;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.home.activity.MileageDetailAty;
import com.altetro.rca.home.activity.MileageListAty;
import com.altetro.rca.home.activity.OnlineStatisticsAty;
import com.altetro.rca.home.activity.StatisticalReportAty;
import com.altetro.rca.home.activity.TripDetailAty;
import com.altetro.rca.home.activity.TripScreenListAty;
import com.altetro.rca.home.activity.TripStatisticsAty;
import com.altetro.rca.home.adapter.TripScreenAdapter;
import com.altetro.rca.home.bean.TripScreenlistBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static com.altetro.rca.Ui.pick;
import static com.altetro.rca.Ui.row;
import static com.altetro.rca.Ui.rows;
import static com.altetro.rca.Ui.slide;
import static com.altetro.rca.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13-16: the report menu, mileage, trips and online rate. */
public class StatisticsTest extends AppTestBase {

    /**
     * Read once per class load. Every expected date below is an offset from it, such as
     * TODAY.minusDays(1) for rows marked 昨天.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /** Car rows of MileageListAty / TripStatisticsAty: plate, badge, car state. */
    private static List<String> cars(RecyclerView list) {
        // The three texts are joined by single spaces, so a row with no car state ends in a
        // trailing space, as in "暂无车牌号 未启用 ".
        return rows(list, r -> text(r, R.id.tv_mileageTripItem_plateNumber) + " " + text(r, R.id.tv_mileageTripItem_state) + " "
                + text(r, R.id.tv_mileageTripItem_carstate));
    }

    private static int icon(View row) {
        // Returns the resource id the state icon's drawable was created from, so it can be
        // compared with an R.mipmap constant.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_mileageTripItem_state)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void reportMenuOpensEachReport() throws Exception {
        signIn("demo");
        StatisticalReportAty menu = open(StatisticalReportAty.class, null);
        assertOpens(TripStatisticsAty.class, tapOpens(menu, R.id.rl_driving));
        assertOpens(OnlineStatisticsAty.class, tapOpens(menu, R.id.rl_online));
        // These five rows each open MileageListAty with modelType 1 to 5 in array order, and the
        // title must match. For example, rl_refuel is index 2, so it opens modelType 3 titled
        // 加油统计.
        int[] rows = {R.id.rl_mileage, R.id.rl_oil_volume, R.id.rl_refuel, R.id.rl_oil_spill, R.id.rl_reversible};
        String[] titles = {"里程统计", "单车油量统计", "加油统计", "漏油统计", "正反转统计"};
        for (int i = 0; i < rows.length; i++) {
            Intent report = tapOpens(menu, rows[i]);
            assertEquals(i + 1, report.getIntExtra("modelType", 0));
            MileageListAty screen = open(MileageListAty.class, report);
            assertEquals(titles[i], text(screen.findViewById(R.id.view_baseactivity_framelayout), R.id.tvTitle)); // below the base's hidden bar
        }
    }

    @Test
    public void mileageSearchesCarsAndShowsOnesMileage() throws Exception {
        signIn("demo");
        MileageListAty screen = open(MileageListAty.class, new Intent(app(), MileageListAty.class).putExtra("modelType", 1));
        RecyclerView list = screen.findViewById(R.id.rv_mileageTrip);
        EditText search = screen.findViewById(R.id.ed_mileageTrip_search);
        // The first car load is awaited only after the search box has taken focus and 10 ms have
        // passed.
        search.requestFocus();
        idle(10);
        waitUntil(() -> list.getAdapter().getItemCount() == 5);
        // The five cars cover one state each: driving, stopped, offline, not enabled without a
        // plate, and unbound. The last two show no car state.
        assertEquals(List.of("鲁B12345 工作 行驶中", "鲁B67890 工作 静止", "鲁U88888 离线 未知", "暂无车牌号 未启用 ", "鲁B12399 未绑定 "), cars(list));
        // Each state has its own icon. The two working cars differ only by the driving versus
        // stopped state, plain versus bordered video icon.
        assertEquals(R.mipmap.ic_green_video, icon(row(list, 0)));
        assertEquals(R.mipmap.ic_green_video_border, icon(row(list, 1)));
        assertEquals(R.mipmap.ic_grey_loc, icon(row(list, 2)));
        assertEquals(R.mipmap.ic_orange_security, icon(row(list, 3)));
        assertEquals(R.mipmap.ic_unbound, icon(row(list, 4)));
        // After the search delay, B123 keeps the two plates containing it, 鲁B12345 and 鲁B12399.
        search.setText("B123");
        idle(500);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("鲁B12345 工作 行驶中", "鲁B12399 未绑定 "), cars(list));
        // The row tap afterwards is still read from the first screen's shadow, so that screen must
        // open its own detail.
        open(MileageListAty.class, new Intent(app(), MileageListAty.class).putExtra("modelType", 3)); // a second report's list
        tapRow(list, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertOpens(MileageDetailAty.class, next);
        MileageDetailAty detail = open(MileageDetailAty.class, next);
        // The date is filled once the detail has loaded, so waiting for its 昨天 suffix also waits
        // for the other fields.
        waitUntil(() -> text(detail, R.id.tv_mileageDetail_date).endsWith("昨天"));
        assertEquals("鲁B12345 一车队 65.400 12345.600 " + TODAY.minusDays(1) + " 昨天",
                text(detail, R.id.tv_mileageDetail_plateNumber) + " " + text(detail, R.id.tv_mileageDetail_organizeName) + " "
                        + text(detail, R.id.tv_mileageDetail_mileage_y) + " " + text(detail, R.id.tv_mileageDetail_mileage) + " "
                        + text(detail, R.id.tv_mileageDetail_date));
    }

    @Test
    public void carSearchWaitsForTypingToStopAndLoadMoreStopsAtRowsCount() throws Exception {
        // Read as twelve extra copies of row 2, the 鲁U88888 car: 5 + 12 = 17 cars, and 1 + 12 = 13
        // of that plate.
        backend.copyRows("cars", 2, 12); // 17 cars, 13 of them 鲁U88888
        signIn("demo");
        MileageListAty screen = open(MileageListAty.class, new Intent(app(), MileageListAty.class).putExtra("modelType", 1));
        RecyclerView list = screen.findViewById(R.id.rv_mileageTrip);
        SmartRefreshLayout more = screen.findViewById(R.id.srl_mileageTrip);
        EditText search = screen.findViewById(R.id.ed_mileageTrip_search);
        search.requestFocus();
        idle(10);
        // The first page holds 15 of the 17 cars, leaving one more page.
        waitUntil(() -> list.getAdapter().getItemCount() == 15);
        // The failed page must end the loading state without adding rows. The next pull must ask
        // for that page again and bring the total to 17.
        backend.failNext("/api/VehicleManagement/GetPageListForMobile", 500);
        more.autoLoadMore();
        waitUntil(() -> !more.isLoading()); // a failed page ends the load, and the next pull asks for it again
        more.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 17);
        // Once 17 of 17 are shown, the layout must no longer offer a page, which autoLoadMore's
        // false result shows.
        more.autoLoadMore();
        idle(0);
        assertFalse("all 17 loaded: no further page", more.autoLoadMore());

        // Two edits 300 ms apart, then idle(0). Only 300 ms have passed since the last edit, under
        // the 500 ms quiet time, so 17 rows remain. After 200 ms more the search for 鲁U8 runs and
        // leaves its 13 cars.
        search.setText("鲁U");
        idle(300);
        search.setText("鲁U8");
        idle(300);
        idle(0);
        assertEquals("no search before typing has stopped for 500 ms", 17, list.getAdapter().getItemCount());
        idle(200);
        waitUntil(() -> list.getAdapter().getItemCount() == 13);
        // The filtered list stays short of the unfiltered RowsCount, so a pull asks for a page that comes back empty.
        more.autoLoadMore();
        idle(0);
        waitUntil(() -> !more.isLoading());
        // Clearing the search reloads from the first page. 15 rows shows the request after the
        // empty page used the normal page size.
        search.setText("");
        idle(500);
        waitUntil(() -> cars(list).get(0).startsWith("鲁B12345"));
        assertEquals("the empty page stepped the page back, not the page size", 15, list.getAdapter().getItemCount());
        // A plate that matches nothing hides the list and leaves the adapter with no rows.
        search.setText("鲁Z");
        idle(500);
        waitUntil(() -> list.getVisibility() == View.GONE);
        assertEquals("no rows of the earlier search are kept", 0, list.getAdapter().getItemCount());
        // 鲁B is typed and the screen closed before the 500 ms pass. Each search shows a loading
        // dialog, so an unchanged dialog count proves the pending search never ran.
        search.setText("鲁B");
        int shown = ShadowDialog.getShownDialogs().size();
        tap(screen, R.id.image_left);
        idle(500);
        assertEquals("no search (and its loading dialog) on the closed screen", shown, ShadowDialog.getShownDialogs().size());
    }

    /** Trip rows: plate, group, mileage, date, duration. */
    private static List<String> trips(RecyclerView list) {
        // Five texts joined by spaces, for example "鲁B12345 一车队 18.2km", then today's date and
        // "30分0秒".
        return rows(list, r -> text(r, R.id.tv_item_tripScreen_plateNumber) + " " + text(r, R.id.tv_item_tripScreen_organizeName) + " "
                + text(r, R.id.tv_item_tripScreen_mileage) + " " + text(r, R.id.tv_item_tripScreen_date) + " " + text(r, R.id.tv_item_tripScreen_time));
    }

    @Test
    public void tripsOfACarByTimeRangeAndOneTrip() throws Exception {
        signIn("demo");
        TripStatisticsAty cars = open(TripStatisticsAty.class, null);
        RecyclerView carList = cars.findViewById(R.id.rv_mileageTrip);
        SmartRefreshLayout pull = cars.findViewById(R.id.srl_mileageTrip);
        EditText search = cars.findViewById(R.id.ed_mileageTrip_search);
        search.requestFocus();
        idle(10);
        waitUntil(() -> carList.getAdapter().getItemCount() == 5);
        // A failed refresh must end the refreshing state, and the search below must still work.
        backend.failNext("/api/VehicleManagement/GetPageListForMobile", 500);
        pull.autoRefresh();
        waitUntil(() -> !pull.isRefreshing());
        search.setText("鲁Z");
        idle(500);
        waitUntil(() -> carList.getVisibility() == View.GONE);
        assertEquals(0, carList.getAdapter().getItemCount());
        search.setText("");
        idle(500);
        waitUntil(() -> carList.getAdapter().getItemCount() == 5);
        tapRow(carList, 0);
        // The tapped car's intent opens its trip list, which loads the default range: two trips
        // today.
        TripScreenListAty screen = open(TripScreenListAty.class, shadowOf(cars).getNextStartedActivity());
        RecyclerView list = screen.findViewById(R.id.rv_tripScreen);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("鲁B12345 一车队 18.2km " + TODAY + " 30分0秒", "鲁B12345 一车队 32.5km " + TODAY + " 45分0秒"), trips(list));
        // Opens the range drawer and moves the start to yesterday 00:00, keeping the default end.
        // Confirming adds yesterday's trips, four in all.
        tap(screen, R.id.tv_tripScreen_right);
        pick(screen.findViewById(R.id.ll_tripScreen_dr_startTime), TODAY.minusDays(1).atStartOfDay());
        tap(screen, R.id.btn_tripScreen_dr_ok);
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        // A trip over an hour gains an hours part: 70 minutes shows as 1小时10分0秒.
        assertEquals("鲁B12345 一车队 40.3km " + TODAY.minusDays(1) + " 1小时10分0秒", trips(list).get(3));
        // Row 1 is the 32.5 km trip. Its detail repeats mileage and duration, with ignition times
        // 45 minutes apart, 00:10 to 00:55.
        tapRow(list, 1);
        TripDetailAty trip = open(TripDetailAty.class, shadowOf(screen).getNextStartedActivity());
        waitUntil(() -> text(trip, R.id.tv_tripDetail_mile).endsWith("km"));
        int[] fields = {R.id.tv_tripDetail_plateNumber, R.id.tv_tripDetail_groupName, R.id.tv_tripDetail_mile, R.id.tv_tripDetail_onTime,
                R.id.tv_tripDetail_onAddress, R.id.tv_tripDetail_offTime, R.id.tv_tripDetail_offAddress, R.id.tv_tripDetail_time};
        List<String> shown = new ArrayList<>();
        for (int f : fields) shown.add(text(trip, f));
        assertEquals(List.of("鲁B12345", "一车队", "32.5km", TODAY + " 00:10:00", "青岛市市南区香港中路10号", TODAY + " 00:55:00",
                "青岛市崂山区海尔路1号", "45分0秒"), shown);
    }

    @Test
    public void tripRangeChecksAndTenTripsAPage() throws Exception {
        // car-001's two trips today plus ten copies give 12, more than one page of ten.
        backend.copyRows("trips", 0, 10); // car-001 has 12 trips today
        signIn("demo");
        TripScreenListAty screen = open(TripScreenListAty.class, new Intent(app(), TripScreenListAty.class).putExtra("Trip_CarId", "car-001"));
        RecyclerView list = screen.findViewById(R.id.rv_tripScreen);
        SmartRefreshLayout more = screen.findViewById(R.id.srl_tripScreen);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        backend.failNext("/api/ReportManagement/DrivingDetailPagingForMobile", 500);
        more.autoLoadMore();
        waitUntil(() -> !more.isLoading());
        more.autoLoadMore();
        waitUntil(() -> list.getAdapter().getItemCount() == 12);
        more.autoLoadMore();
        idle(0);
        // With 12 of 12 loaded, the layout offers no further page.
        assertFalse(more.autoLoadMore());

        // The drawer starts at today 00:00 to today 23:59. An end yesterday at 10:00 falls before
        // that start, so it is refused and the end field keeps 23:59.
        tap(screen, R.id.tv_tripScreen_right);
        pick(screen.findViewById(R.id.ll_tripScreen_dr_endTime), TODAY.minusDays(1).atTime(10, 0)); // before the default start, today 00:00
        assertEquals("结束时间不能小于或等于开始时间", toast());
        assertEquals(TODAY + " 23:59", text(screen, R.id.tv_tripScreen_dr_endTime));
        // Yesterday 08:00 is before the default end, so it is accepted, and then 10:00 is accepted
        // as the end. A 12:00 start is past that end and is refused.
        pick(screen.findViewById(R.id.ll_tripScreen_dr_startTime), TODAY.minusDays(1).atTime(8, 0)); // checked against the default end
        pick(screen.findViewById(R.id.ll_tripScreen_dr_endTime), TODAY.minusDays(1).atTime(10, 0));
        pick(screen.findViewById(R.id.ll_tripScreen_dr_startTime), TODAY.minusDays(1).atTime(12, 0));
        assertEquals("开始时间不能大于或等于结束时间", toast());
        // Confirming yesterday 08:00 to 10:00 leaves only the 40.3 km trip.
        tap(screen, R.id.btn_tripScreen_dr_ok);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("鲁B12345 一车队 40.3km " + TODAY.minusDays(1) + " 1小时10分0秒", trips(list).get(0));
        tap(screen, R.id.tv_tripScreen_right);
        slide(screen.findViewById(R.id.drawer_tripScreen));
        pick(screen.findViewById(R.id.ll_tripScreen_dr_startTime), TODAY.minusDays(1).atTime(6, 0));
        tap(screen, R.id.iv_tripScreen_dr_close); // not confirmed: back to 08:00 - 10:00
        slide(screen.findViewById(R.id.drawer_tripScreen));
        tap(screen, R.id.tv_tripScreen_right);
        // A 07:00 end is before the confirmed 08:00 start, so it is refused. The end field still
        // reads yesterday 10:00, which shows the closed drawer restored the confirmed range.
        pick(screen.findViewById(R.id.ll_tripScreen_dr_endTime), TODAY.minusDays(1).atTime(7, 0));
        assertEquals(TODAY.minusDays(1) + " 10:00", text(screen, R.id.tv_tripScreen_dr_endTime));

        // Binds a hand-built adapter: the date column shows the date part of an ISO ignition time,
        // and stays empty when that time is missing.
        TripScreenlistBean.DataBean on = new TripScreenlistBean.DataBean(), noOn = new TripScreenlistBean.DataBean();
        on.setIgniteOnTime(TODAY + "T08:00:00");
        list.setAdapter(new TripScreenAdapter(List.of(on, noOn), R.layout.item_tripscreen));
        assertEquals(List.of(TODAY.toString(), ""), rows(list, r -> text(r, R.id.tv_item_tripScreen_date)));
    }

    /** Online rows: date header (empty when hidden), plate, group, amount, rate. */
    private static List<String> online(RecyclerView list) {
        // The header is added with " | " only when its view is visible. In the expected lists it
        // shows on the first row of each day.
        return rows(list, r -> (r.findViewById(R.id.stv_item_time).getVisibility() == View.VISIBLE ? text(r, R.id.stv_item_time) + " | " : "")
                + text(r, R.id.stv_platenumber) + " " + text(r, R.id.stv_cargroupname) + " " + text(r, R.id.stv_online_number)
                + " " + text(r, R.id.stv_online_statistics));
    }

    @Test
    public void onlineRatesByDayFilteredByPlate() throws Exception {
        signIn("demo");
        OnlineStatisticsAty screen = open(OnlineStatisticsAty.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_online_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 9); // up to yesterday: today's row is left out
        SmartRefreshLayout pull = screen.findViewById(R.id.refreshLayout);
        // The failed refresh ends, then load-more must ask for page 1 again. The nine rows appear
        // once each, in order.
        backend.failNext("/api/ReportManagement/GetCarOnlineRatePagingForMobile", 500);
        pull.autoRefresh();
        waitUntil(() -> !pull.isRefreshing());
        pull.autoLoadMore(); // after the failed refresh: page 1 again
        waitUntil(() -> !pull.isLoading());
        String d1 = TODAY.minusDays(1) + " 昨天 | ", d2 = TODAY.minusDays(2) + " | ", d3 = TODAY.minusDays(3) + " | ";
        // Three days, yesterday to three days ago, times three cars. The rate is the number column
        // over 24: 20 / 24 = 83.3% and 6 / 24 = 25.0%.
        assertEquals(List.of(d1 + "鲁B12345 一车队 24 100.0%", "鲁B67890 一车队 20 83.3%", "鲁U88888 二车队 12 50.0%",
                d2 + "鲁B12345 一车队 24 100.0%", "鲁B67890 一车队 18 75.0%", "鲁U88888 二车队 24 100.0%",
                d3 + "鲁B12345 一车队 22 91.7%", "鲁B67890 一车队 24 100.0%", "鲁U88888 二车队 6 25.0%"), online(list));
        tap(screen, R.id.rl_filter_right);
        ((EditText) screen.findViewById(R.id.edt_license)).setText("U8");
        tap(screen, R.id.btn_confirm);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(List.of(d1 + "鲁U88888 二车队 12 50.0%", d2 + "鲁U88888 二车队 24 100.0%", d3 + "鲁U88888 二车队 6 25.0%"), online(list));
    }

    @Test
    public void onlineDateChecksDateRangeAndReset() throws Exception {
        signIn("demo");
        OnlineStatisticsAty screen = open(OnlineStatisticsAty.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_online_list);
        waitUntil(() -> list.getAdapter().getItemCount() == 9);
        tap(screen, R.id.rl_filter_right);
        pick(screen.findViewById(R.id.stv_time_start), TODAY.atStartOfDay());
        assertEquals("开始时间不能大于结束时间", toast()); // the end defaults to yesterday
        // An end of tomorrow is refused because it is not before the current time.
        pick(screen.findViewById(R.id.stv_time_stop), TODAY.plusDays(1).atStartOfDay());
        assertEquals("结束时间不能大于或等于当前时间", toast());
        // Start and end on the same day two days ago pass both checks, since only a start after
        // the end is refused.
        pick(screen.findViewById(R.id.stv_time_start), TODAY.minusDays(2).atStartOfDay());
        pick(screen.findViewById(R.id.stv_time_stop), TODAY.minusDays(2).atStartOfDay());
        ((EditText) screen.findViewById(R.id.edt_license)).setText("B6");
        tap(screen, R.id.btn_confirm);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(List.of(TODAY.minusDays(2) + " | 鲁B67890 一车队 18 75.0%"), online(list));
        tap(screen, R.id.rl_filter_right);
        // Reset empties the plate and the start date and sets the end back to yesterday. Joined by
        // spaces, the three texts read two spaces, then yesterday's date.
        tap(screen, R.id.btn_reset);
        assertEquals("  " + TODAY.minusDays(1), text(screen, R.id.edt_license) + " " + text(screen, R.id.stv_time_start) + " " + text(screen, R.id.stv_time_stop));
        tap(screen, R.id.btn_confirm);
        waitUntil(() -> list.getAdapter().getItemCount() == 9); // all cars, up to yesterday
        tap(screen, R.id.rl_filter_right);
        slide(screen.findViewById(R.id.drawer_layout));
        pick(screen.findViewById(R.id.stv_time_stop), TODAY.minusDays(3).atStartOfDay());
        tap(screen, R.id.image_close); // not confirmed: the end goes back to yesterday
        slide(screen.findViewById(R.id.drawer_layout));
        tap(screen, R.id.rl_filter_right);
        // The end still reads yesterday after the discarded edit, so a start two days ago is
        // accepted next to it.
        pick(screen.findViewById(R.id.stv_time_start), TODAY.minusDays(2).atStartOfDay());
        assertEquals(TODAY.minusDays(2) + " " + TODAY.minusDays(1), text(screen, R.id.stv_time_start) + " " + text(screen, R.id.stv_time_stop));
    }
}
