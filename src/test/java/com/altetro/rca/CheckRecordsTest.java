/*
 * Drives the check-record list screen and the single-record screen against the seeded test
 * backend, signed in as demo. Each list test opens CheckRecordAty through openList and waits for
 * the first page. It then steers the filter drawer with filter and compares rows through shown and
 * assertShown. The expected rows R1 to R5 are built from seed times relative to today and
 * converted into the device zone, so the strings match on any day and in any zone.
 */
package com.altetro.rca;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.altetro.rca.home.activity.CheckRecordAty;
import com.altetro.rca.home.activity.CheckRecordAty2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;

import static com.altetro.rca.Ui.pick;
import static com.altetro.rca.Ui.slide;
import static com.altetro.rca.Ui.tapRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 11-12: the check records list with its filters, one record and its answer. */
public class CheckRecordsTest extends AppTestBase {

    /**
     * All row times and picker dates are offsets from this one captured day, as the seed records
     * are dated relative to the current day.
     */
    private static final LocalDate TODAY = LocalDate.now();

    /**
     * The controller is kept so tests can drive lifecycle steps (pause, resume, restart) on the
     * same list screen.
     */
    private ActivityController<CheckRecordAty> listScreen;
    private CheckRecordAty list;
    private RecyclerView rows;

    /**
     * Signs in as the seed user demo before building the screen, then blocks until at least one
     * row arrives, so each test starts with the first page loaded.
     */
    private CheckRecordAty openList() throws Exception {
        signIn("demo");
        listScreen = Robolectric.buildActivity(CheckRecordAty.class).setup();
        list = listScreen.get();
        rows = list.findViewById(R.id.rv_check_record);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Each row: time, content, then "已应答" or "未应答". */
    private List<String> shown() {
        // The visibility of tv_response decides the status, so a row with that view shown counts
        // as answered.
        return Ui.rows(rows, r -> text(r, R.id.tv_time1) + " " + text(r, R.id.tv_check_information) + " "
                + (r.findViewById(R.id.tv_response).getVisibility() == View.VISIBLE ? "已应答" : "未应答"));
    }

    /** A seed time ("day-1 09:00") as the app shows it: read as Shanghai time, shown in the device's zone. */
    private static String time(int day, String hhmm) {
        // Example: day -1 at "09:00" is yesterday 09:00 in Shanghai; on a device set to UTC it
        // reads as yesterday 01:00:00.
        return LocalDateTime.of(TODAY.plusDays(day), java.time.LocalTime.parse(hhmm)).atZone(ZoneId.of("Asia/Shanghai"))
                .withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Opens the drawer, sets the status, picks the dates that are given and confirms. */
    private void filter(int status, LocalDate start, LocalDate end) {
        // Status is the spinner position; going by the expected rows, 0 keeps all records, 1 keeps
        // unanswered ones and 2 keeps answered ones. Null dates leave the pickers as they are, and
        // nothing applies until btn_confirm2.
        list.findViewById(R.id.rl_check_filter).performClick();
        ((Spinner) list.findViewById(R.id.spinner)).setSelection(status);
        if (start != null) {
            pick(list.findViewById(R.id.tv_time_start), start.atStartOfDay());
        }
        if (end != null) {
            pick(list.findViewById(R.id.tv_time_stop), end.atStartOfDay());
        }
        list.findViewById(R.id.btn_confirm2).performClick();
    }

    /** Waits for the list to show these rows. */
    private void assertShown(String... expected) {
        // waitUntil fails with only a timeout message, so the failure is caught and re-asserted
        // with assertEquals to report the expected and the actual row lists.
        try {
            waitUntil(() -> shown().equals(List.of(expected)));
        } catch (AssertionError e) {
            assertEquals(List.of(expected), shown());
        }
    }

    @Test
    public void listsTheRecordsOfTheDefaultRangeNewestFirst() throws Exception {
        openList();
        // The end date defaults to today and takes in today's record.
        assertShown(R5, R2, R1, R3, R4);
        // Status 2 with the default dates keeps the two answered records, still newest first.
        filter(2, null, null);
        assertShown(R2, R4);
    }

    @Test
    public void statusAndDatesFilterTheList() throws Exception {
        openList();
        // Status 1 keeps the unanswered R5, R1 and R3.
        filter(1, null, null);
        assertShown(R5, R1, R3);
        filter(0, TODAY.minusDays(2), TODAY.minusDays(1)); // both bounds take in their day
        // R5 (today) and R4 (three days back) fall outside the two-day window.
        assertShown(R2, R1, R3);
        // Only R3 falls on day -2, and it is unanswered, so "answered" on that day is empty and
        // the screen swaps the list for the no-data view.
        filter(2, TODAY.minusDays(2), TODAY.minusDays(2));
        waitUntil(() -> list.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.findViewById(R.id.srl_check_record).getVisibility());
        // Reset clears the dates, so confirming with no dates brings back all five rows and the
        // list view.
        list.findViewById(R.id.btn_reset2).performClick();
        filter(0, null, null);
        assertShown(R5, R2, R1, R3, R4);
        assertEquals(View.VISIBLE, list.findViewById(R.id.srl_check_record).getVisibility());
    }

    @Test
    public void dateChecksRefuseAStartAfterTheEndAndAnEndNotBeforeNow() throws Exception {
        openList();
        list.findViewById(R.id.rl_check_filter).performClick();
        // Tomorrow as the end is refused, and the end keeps its default of today.
        pick(list.findViewById(R.id.tv_time_stop), TODAY.plusDays(1).atStartOfDay());
        assertEquals("结束时间不能大于或等于当前时间", toast());
        assertEquals(TODAY.toString(), text(list, R.id.tv_time_stop));
        pick(list.findViewById(R.id.tv_time_start), TODAY.minusDays(1).atStartOfDay()); // checked against the default end
        assertEquals(TODAY.minusDays(1).toString(), text(list, R.id.tv_time_start));
        // An end before the chosen start gets its own message.
        pick(list.findViewById(R.id.tv_time_stop), TODAY.minusDays(2).atStartOfDay());
        assertEquals("结束时间不能小于开始时间", toast());
        list.findViewById(R.id.btn_reset2).performClick();
        // After reset the start is empty, so an end of day -2 is accepted; a later start of day -1
        // is then refused and the start stays empty.
        pick(list.findViewById(R.id.tv_time_stop), TODAY.minusDays(2).atStartOfDay());
        pick(list.findViewById(R.id.tv_time_start), TODAY.minusDays(1).atStartOfDay());
        assertEquals("开始时间不能大于结束时间", toast());
        assertEquals("", text(list, R.id.tv_time_start));
        // Confirms a start of day -3 on its own, then reopens the drawer to change it without
        // confirming.
        filter(0, TODAY.minusDays(3), null);
        list.findViewById(R.id.rl_check_filter).performClick();
        slide(list.findViewById(R.id.dl_layout));
        pick(list.findViewById(R.id.tv_time_start), TODAY.minusDays(2).atStartOfDay());
        list.findViewById(R.id.iv_close).performClick(); // closed without confirming: the confirmed start counts again
        slide(list.findViewById(R.id.dl_layout));
        assertEquals(TODAY.minusDays(3).toString(), text(list, R.id.tv_time_start));
        // An end equal to the confirmed start of day -3 is accepted; it would be refused had the
        // day -2 pick stayed.
        pick(list.findViewById(R.id.tv_time_stop), TODAY.minusDays(3).atStartOfDay());
        assertEquals(TODAY.minusDays(3).toString(), text(list, R.id.tv_time_stop));
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPage() throws Exception {
        // With 40 extra rows the list holds 45 records, served as pages of 20, 20 and 5, which the
        // later counts check.
        backend.copyRows("checkRecords", 3, 40);
        openList();
        assertEquals(20, rows.getAdapter().getItemCount());
        // The next page request answers 500; the toast carries the code and the list keeps its 20
        // rows.
        backend.failNext("/api/LogSysManagement/GetCheckRecordPagingForMobile", 500);
        scrollToEnd();
        waitUntil(() -> String.valueOf(toast()).contains("500"));
        scrollToEnd(); // the page that failed is asked for again
        waitUntil(() -> rows.getAdapter().getItemCount() == 40);
        // Holds the next page reply for a second so it is still on its way when the screen comes
        // back.
        backend.delayNext("/api/LogSysManagement/GetCheckRecordPagingForMobile", 1000);
        rows.smoothScrollToPosition(39);
        // Steps 16 ms frames until the smooth scroll settles, which is when the screen asks for
        // the next page.
        do {
            idle(16);
        } while (rows.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
        listScreen.pause().resume(); // back on the screen while the last page is on its way
        // Coming back reloads from the first page, so the count drops back to 20.
        waitUntil(() -> rows.getAdapter().getItemCount() == 20);
        awaitReplies(); // the last page of the earlier query comes back too, and is dropped
        assertEquals(R5, shown().get(0));
        assertEquals(20, rows.getAdapter().getItemCount());
        scrollToEnd();
        waitUntil(() -> rows.getAdapter().getItemCount() == 40);
        scrollToEnd();
        // The third page brings the last 5 rows, with the oldest record R4 at the end.
        waitUntil(() -> rows.getAdapter().getItemCount() == 45);
        assertEquals(R4, shown().get(44));
        scrollToEnd(); // an empty page ends loading more
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Shown dialogs count the requests, so an unchanged count after the next scroll proves no
        // request followed the empty page.
        int asked = ShadowDialog.getShownDialogs().size(); // each request shows the loading dialog
        scrollToEnd();
        assertEquals(asked, ShadowDialog.getShownDialogs().size());
    }

    /** Scrolls from the top to the last row and lets the scroll stop there, which asks for the next page. */
    private void scrollToEnd() {
        // Starting from the top makes each call a real scroll to the end, even when the list
        // already rests there.
        rows.scrollToPosition(0);
        idle(100);
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        idle(3000);
    }

    @Test
    public void answersAnUnansweredRecord() throws Exception {
        openList();
        // Row 2 is R1, the unanswered record with id 1 in the seed.
        tapRow(rows, 2);
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("id"));
        // The list is stopped as when the user leaves it, so its restart below shows whether it
        // fetches the rows again.
        listScreen.pause().stop();
        CheckRecordAty2 record = open(CheckRecordAty2.class, opened);
        waitUntil(() -> text(record, R.id.tv_check_information).length() > 0);
        assertEquals(time(-1, "09:00") + " 青岛市交通运输监管平台 鲁交运管许可青字370200000001号 demo 平台查岗：请值班人员立即应答",
                text(record, R.id.tv_check_time) + " " + text(record, R.id.tv_control_system) + " " + text(record, R.id.tv_permit_code)
                        + " " + text(record, R.id.tv_household_name) + " " + text(record, R.id.tv_check_information));
        assertEquals(View.VISIBLE, record.findViewById(R.id.tv_weiyingda).getVisibility());
        assertEquals(View.VISIBLE, record.findViewById(R.id.btn_answer).getVisibility());
        View popup = openAnswer(record);
        ((EditText) popup.findViewById(R.id.ed_pop_answer)).setText("值班人员在岗");
        // The counter shows the typed length against the 500 limit: six characters give 6/500.
        assertEquals("6/500", text(popup, R.id.tv_answer_number));
        popup.findViewById(R.id.btn_send).performClick();
        waitForToast("应答成功");
        waitUntil(() -> record.findViewById(R.id.tv_yiyingda).getVisibility() == View.VISIBLE);
        assertEquals("值班人员在岗", text(record, R.id.tv_answer_content));
        assertEquals(View.GONE, record.findViewById(R.id.btn_answer).getVisibility());
        // Checks the answer as stored on the backend, not only as shown on screen.
        assertEquals("值班人员在岗", backend.checkRecord(1).get("ResponseContent").getAsString());
        listScreen.restart().start().resume();
        // Back on the list, R1 now shows as answered while the other rows are unchanged.
        assertShown(R5, R2, R1.replace("未应答", "已应答"), R3, R4);
    }

    @Test
    public void anEmptyAnswerIsRefusedAndAnAnsweredRecordOffersNoAnswer() throws Exception {
        signIn("demo");
        CheckRecordAty2 record = open(CheckRecordAty2.class, new Intent(app(), CheckRecordAty2.class).putExtra("id", "3"));
        waitUntil(() -> text(record, R.id.tv_check_information).length() > 0);
        View popup = openAnswer(record);
        // Sending with the field never touched is refused.
        popup.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", toast());
        ((EditText) popup.findViewById(R.id.ed_pop_answer)).setText("a");
        ((EditText) popup.findViewById(R.id.ed_pop_answer)).setText("");
        // Typing and then deleting resets the counter to 0/500, and the send is still refused, so
        // the check reads the current text.
        assertEquals("0/500", text(popup, R.id.tv_answer_number));
        popup.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入内容", toast());

        // Record 2 (R2) is already answered: its answer text shows and no answer button is
        // offered.
        CheckRecordAty2 answered = open(CheckRecordAty2.class, new Intent(app(), CheckRecordAty2.class).putExtra("id", "2"));
        waitUntil(() -> text(answered, R.id.tv_answer_content).equals("在线车辆2台，运行正常"));
        assertEquals(View.VISIBLE, answered.findViewById(R.id.tv_yiyingda).getVisibility());
        assertEquals(View.GONE, answered.findViewById(R.id.btn_answer).getVisibility());
    }

    /** Taps the answer button; returns the popup that shows. */
    private static View openAnswer(CheckRecordAty2 record) throws Exception {
        record.findViewById(R.id.btn_answer).performClick();
        return Ui.topWindow();
    }

    /**
     * Expected rows, each built the way shown joins time, content and status; R5 is today's record
     * and R4 the oldest.
     */
    private static final String R5 = time(0, "00:05") + " 今日查岗：请值班人员应答 未应答";
    private static final String R1 = time(-1, "09:00") + " 平台查岗：请值班人员立即应答 未应答";
    private static final String R2 = time(-1, "14:30") + " 请报告当前在线车辆数 已应答";
    private static final String R3 = time(-2, "10:00") + " 省平台查岗：请确认监控人员在岗 未应答";
    private static final String R4 = time(-3, "16:45") + " 请核实鲁B12345超速报警处理情况 已应答";
}
