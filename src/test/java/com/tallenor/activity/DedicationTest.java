/*
 * Drives the offerings screens through AppDriver and checks what they show: totals on the 奉献 tab,
 * the management screen and its pie chart, the regular list's paging and date filter, and the
 * notice list. Every test begins with AppDriver.signIn, directly or through manager() or
 * regularList(), and that call resets StubServer's store and the app's statics, so each test
 * starts from the same seeded offerings. Some tests add rows to StubServer's tables, or clear
 * them, between steps to see how the app reacts to the next load. setEndWheel reaches the picker
 * wheels that the console's set step cannot.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tallenor.church.R;
import com.tallenor.datepicker.wheelview.WheelView;
import com.tallenor.driver.AppDriver;
import com.tallenor.entity.DedicationGroupEntity;
import com.tallenor.entity.DedicationNomalEntity;
import com.tallenor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/** Issue 6: offerings (the 奉献 tab, 奉献管理, the regular list with its date filter, the notice offerings). */
@RunWith(RobolectricTestRunner.class)
public class DedicationTest {

    /**
     * Signs in with the seeded account that reaches MainActivity; since signIn calls start(),
     * every caller sees the seeded store with no rows left over from another test.
     */
    private static AppDriver manager() {
        return AppDriver.signIn("13800000001", "123456");
    }

    /**
     * The simple class name of the top activity, which the tests compare after each navigation
     * step.
     */
    private static String name(AppDriver d) {
        return d.shown();
    }

    /**
     * Unchecked cast through AppDriver.view, which returns null when no shown view has that id, so
     * a wrong id surfaces later as a NullPointerException rather than a failed assertion.
     */
    private static ListView list(AppDriver d, String id) {
        return d.view(id);
    }

    /**
     * Reads dedId of each adapter item from the top row down, casting to DedicationNomalEntity, so
     * the expected lists in the tests are in display order, newest first.
     */
    private static List<Integer> dedIds(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ids.add(((DedicationNomalEntity) list.getAdapter().getItem(i)).getDedId());
        }
        return ids;
    }

    /** Opens the regular list from the 奉献 tab. */
    private static AppDriver regularList() {
        AppDriver d = manager();
        d.step("tap tv_main_tab_dedication");
        // The tab must be shown before this tap, because AppDriver finds tap targets only among
        // shown views.
        d.step("tap rl_fragment_dedication_normal");
        return d;
    }

    /** Turns the end date's wheel (the second wheel of that id in the picker, which `set` does not reach). */
    private static void setEndWheel(AppDriver d, int wheelId, String value) {
        // The end date's wheels share their ids with the start date's, so the search starts from
        // the end container; AppDriver's set step takes the first shown match, which is the start
        // wheel.
        WheelView wheel = ((View) d.view("ll_activity_datepicker_end")).findViewById(wheelId);
        // Selects any item whose text equals value exactly; unlike AppDriver.setWheel there is no
        // numeric match, so "1" does not select "01", and a value that is absent selects nothing
        // without failing.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            if (wheel.getViewAdapter().getItemText(i).equals(value)) {
                wheel.setCurrentItem(i);
            }
        }
        // The empty step runs AppDriver.settle, so the app's reaction to the new wheel position is
        // done before the next assertion reads a label.
        d.step("show");
    }

    // a. the tab's totals and its two rows
    @Test
    public void tabShowsTotalsAndOpensBothLists() {
        AppDriver d = manager();
        d.step("tap tv_main_tab_dedication");
        // ids follow the fragment's fields: 1 主日, 2 十一, 3 建堂, 4 感恩, 5 活动
        assertEquals("1500.0元", d.text("tv_fragment_dedication1"));
        assertEquals("1350.0元", d.text("tv_fragment_dedication2"));
        assertEquals("1000.0元", d.text("tv_fragment_dedication3"));
        assertEquals("950.0元", d.text("tv_fragment_dedication4"));
        assertEquals("1750.0元", d.text("tv_fragment_dedication5"));
        // The five rows add up to the total: 1500 + 1350 + 1000 + 950 + 1750 = 6550; the total is
        // shown as a whole number with no "元", unlike each row.
        assertEquals("6550", d.text("tv_fragment_dedication_total"));
        d.step("tap rl_fragment_dedication_normal");
        assertEquals("DedicationNormalActivity", name(d));
        d.step("tap rl_activity_dedication_normal_back");
        d.step("tap rl_fragment_dedication_active");
        assertEquals("DedicationGroupActivity", name(d));
    }

    // b. 奉献管理: totals, one slice per type, three links
    @Test
    public void manageScreenShowsTotalsPieAndLinks() {
        AppDriver d = manager();
        d.step("tap tv_main_ded_manage");
        assertEquals("DedicationManageActivity", name(d));
        // On this screen the same amounts appear without the "元" suffix that the tab uses.
        assertEquals("1500.0", d.text("tv_ded_zhuri"));
        assertEquals("1000.0", d.text("tv_ded_jiantang"));
        assertEquals("950.0", d.text("tv_ded_ganen"));
        assertEquals("1350.0", d.text("tv_ded_shiyi"));
        assertEquals("1750.0", d.text("tv_ded_active"));
        PieChartView chart = d.view("chart");
        List<SliceValue> slices = chart.getPieChartData().getValues();
        // One slice per offering type, in the same order as the rows: 主日 first, 活动 fifth.
        assertEquals(5, slices.size());
        assertEquals("主日奉献", new String(slices.get(0).getLabelAsChars()));
        assertEquals("活动奉献", new String(slices.get(4).getLabelAsChars()));
        // Slices hold percentages, not amounts: 1500 / 6550 × 100 ≈ 22.90, accepted within 0.01.
        assertEquals(1500f / 6550 * 100, slices.get(0).getValue(), 0.01);
        assertEquals("6550.0", chart.getPieChartData().getCenterText2());
        String[][] links = {{"rl_ded_normal", "DedicationNormalActivity"}, {"rl_ded_notice", "DedicationGroupActivity"},
                {"rl_check_ded_auth", "CheckDedicationAuthActivity"}};
        // Each link must open its activity, and back must return here, so that the next tap finds
        // its link again.
        for (String[] link : links) {
            d.step("tap " + link[0]);
            assertEquals(link[1], name(d));
            d.step("back");
        }
    }

    // rules: amounts with cents are shown where the device writes decimals with a comma
    @Test
    public void manageScreenShowsCentsUnderACommaLocale() throws Exception {
        // The default locale is JVM-wide and would carry over into later tests, so it is saved
        // here and restored in finally.
        Locale locale = Locale.getDefault();
        // GERMANY writes decimals with a comma, while the assertions expect a dot, so the screen
        // passes only if its amounts do not depend on the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            AppDriver d = manager();
            // Added before the screen opens, so its first load includes it: the tv_ded_zhuri row
            // becomes 1500 + 0.25 = 1500.25 and the centre total 6550 + 0.25 = 6550.25.
            StubServer.table("offerings").add(new JSONObject("{dedId:27,churchId:1,dedUserId:3,userName:'王约翰',"
                    + "dedmoney:0.25,dedMsg:'',createDate:'2026-12-16 08:00:00',dedType:1,proId:0}"));
            d.step("tap tv_main_ded_manage");
            assertEquals("1500.25", d.text("tv_ded_zhuri"));
            assertEquals("6550.25", ((PieChartView) d.view("chart")).getPieChartData().getCenterText2());
        } finally {
            Locale.setDefault(locale);
        }
    }

    // c. ten newest, pull brings a new one to the top, the last row pages back until the end
    @Test
    public void regularListRefreshesAndLoadsOlderPagesToTheEnd() throws Exception {
        AppDriver d = regularList();
        ListView lv = list(d, "lv_activity_dedication_normal");
        // The first page is the ten newest offerings, highest dedId first: 25 down to 16.
        assertEquals(List.of(25, 24, 23, 22, 21, 20, 19, 18, 17, 16), dedIds(lv));
        String screen = d.step("show");
        assertTrue(screen, screen.contains("郑以斯帖") && screen.contains("2026年12月15日") && screen.contains("活动"));
        assertTrue(screen, screen.contains("tv_item_dedication_normal_name: 微信用户"));

        // Added after the first page has loaded; with the 25 seeded rows this makes 26 in all,
        // which is the count the paging below ends at.
        StubServer.table("offerings").add(new JSONObject("{dedId:27,churchId:1,dedUserId:3,userName:'王约翰',"
                + "dedmoney:88.0,dedMsg:'新的奉献',createDate:'2026-12-16 08:00:00',dedType:2,proId:0}"));
        // The list grows from 10 to 11 rows with 27 on top, so the pull adds the newer row above
        // the existing ones rather than reloading a page of ten.
        d.step("pull lv_activity_dedication_normal");
        assertEquals(27, (int) dedIds(lv).get(0));
        assertEquals(11, lv.getCount());
        assertTrue(d.screen().contains("新的奉献"));

        // The next page is ten older rows: 11 + 10 = 21 rows, running 27, 25 … 6, so row 20 holds
        // dedId 6.
        d.step("more lv_activity_dedication_normal");
        assertEquals(21, lv.getCount());
        assertEquals(6, (int) dedIds(lv).get(20));
        // Only five older rows remain, 5 to 1: 21 + 5 = 26 rows, with dedId 1 last.
        d.step("more lv_activity_dedication_normal");
        assertEquals(26, lv.getCount());
        assertEquals(1, (int) dedIds(lv).get(25));
        // The toast count is taken here so the next step can show that it neither adds rows nor
        // raises any toast.
        int toasts = ShadowToast.shownToastCount();
        d.step("more lv_activity_dedication_normal");   // the end was reached: nothing more is asked
        assertEquals(26, lv.getCount());
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    // d. the calendar: a reversed range is refused, a valid one filters, 显示全部 lists all again
    @Test
    public void dateFilterRefusesReversedRangeFiltersAndShowsAllAgain() {
        AppDriver d = regularList();
        d.step("tap rl_activity_dedication_calendar");
        assertTrue(d.screen().contains("显示全部"));
        d.step("tap 按日期");
        // set reaches the start date's wheels; with the start month at 11 and the end month set to
        // 10 below, the range is reversed.
        d.step("set wheel_date_picker_year 2026");
        d.step("set wheel_date_picker_month 11");
        d.step("set wheel_date_picker_day 01");
        setEndWheel(d, R.id.wheel_date_picker_year, "2026");
        setEndWheel(d, R.id.wheel_date_picker_month, "10");
        // The end month's label has followed its wheel, which confirms that setEndWheel reached
        // the end date's wheels.
        assertEquals("10", d.text("tv_activity_datepicker_month2"));
        d.step("tap 确定");
        assertEquals("输入的开始日期大于结束日期", d.toast());
        // After the refusal the dialog's OK button is still shown, so the end wheels can be
        // changed in place.
        assertTrue(d.view("rl_dialog_datepicker_sure") != null);    // stays open for correction

        // Moving the end month and day forward makes a valid range, which leaves six rows, fewer
        // than a page of ten.
        setEndWheel(d, R.id.wheel_date_picker_month, "11");
        setEndWheel(d, R.id.wheel_date_picker_day, "20");
        d.step("tap 确定");
        ListView lv = list(d, "lv_activity_dedication_normal");
        assertEquals(List.of(14, 13, 12, 11, 10, 9), dedIds(lv));   // 2026-11-02 .. 2026-11-16
        assertTrue(d.view("rl_dialog_datepicker_sure") == null);

        // after a pull, a wider range is a first page again: its older rows still load
        d.step("pull lv_activity_dedication_normal");
        d.step("tap rl_activity_dedication_calendar");
        d.step("tap 按日期");
        // Only the start month moves back; the assertions below show that the end date is kept
        // from the last choice, and the wider range fills a full first page of ten.
        d.step("set wheel_date_picker_month 10");
        d.step("tap 确定");
        assertEquals(List.of(14, 13, 12, 11, 10, 9, 8, 7, 6, 5), dedIds(lv));
        // Paging inside the filter adds the four older rows still in range: 10 + 4 = 14.
        d.step("more lv_activity_dedication_normal");
        assertEquals(14, lv.getCount());

        d.step("tap rl_activity_dedication_calendar");
        // 显示全部 drops the filter and reloads the newest first page, 25 to 16.
        d.step("tap 显示全部");
        assertEquals(List.of(25, 24, 23, 22, 21, 20, 19, 18, 17, 16), dedIds(lv));
        // 10 + 10 = 20 rows, so the next page follows from the unfiltered list rather than from
        // where the filtered list stopped.
        d.step("more lv_activity_dedication_normal");   // older pages load again after the filtered scroll
        assertEquals(20, lv.getCount());
    }

    // e. notices with offerings and their totals; a notice lists its offerings
    @Test
    public void noticeListShowsTotalsAndOpensOffersToANotice() {
        AppDriver d = manager();
        d.step("tap tv_main_tab_dedication");
        d.step("tap rl_fragment_dedication_active");
        ListView lv = list(d, "lv_activity_dedication_group");
        // Five notices carry offerings; the first row is the one with ptId 23.
        assertEquals(5, lv.getCount());
        assertEquals(23, ((DedicationGroupEntity) lv.getAdapter().getItem(0)).getPtId());
        String screen = d.screen();
        assertTrue(screen, screen.contains("青年营会8") && screen.contains("总奉献金额400.0元"));
        d.step("tap 青年营会8");
        assertEquals("DedicationActiveActivity", name(d));
        // The offerings screen reuses the same list id; AppDriver.view looks only in the top
        // activity's windows, so this finds the new screen's list.
        ListView offers = list(d, "lv_activity_dedication_group");
        assertEquals(1, offers.getCount());
        assertEquals(10, ((DedicationNomalEntity) offers.getAdapter().getItem(0)).getDedId());
        assertTrue(d.screen().contains("王约翰"));
    }

    // rules: a day past the new month's end is pulled back to its last day, so the range sent is a real date
    @Test
    public void dayWheelKeepsInsideTheChosenMonth() {
        AppDriver d = regularList();
        d.step("tap rl_activity_dedication_calendar");
        d.step("tap 按日期");
        d.step("set wheel_date_picker_year 2026");
        d.step("set wheel_date_picker_month 10");
        // Day 31 is valid in month 10; month 11 has 30 days, so the next step must move the day
        // back to 30.
        d.step("set wheel_date_picker_day 31");
        d.step("set wheel_date_picker_month 11");
        assertEquals("30", d.text("tv_activity_datepicker_day1"));
        d.step("tap 确定");
        // 2026-11-30 .. today
        assertEquals(List.of(25, 24, 23, 22, 21, 20, 19, 18, 17), dedIds(list(d, "lv_activity_dedication_normal")));
    }

    // rules: after an empty first reply the list asks nothing on a pull or at its last row (no row to anchor on)
    @Test
    public void emptyListsIgnorePullAndMore() {
        AppDriver d = manager();
        // Both tables are emptied before any screen loads, so both lists begin with an empty first
        // reply.
        StubServer.table("offerings").clear();
        StubServer.table("notices").clear();
        d.step("tap tv_main_tab_dedication");
        d.step("tap rl_fragment_dedication_active");
        assertTrue(d.screen().contains("暂无奉献"));
        int toasts = ShadowToast.shownToastCount();
        // Pull and more on the empty list must leave this screen open and raise no toast.
        d.step("pull lv_activity_dedication_group");
        d.step("more lv_activity_dedication_group");
        assertEquals("DedicationGroupActivity", name(d));
        assertEquals(toasts, ShadowToast.shownToastCount());
        d.step("back");
        d.step("tap rl_fragment_dedication_normal");
        toasts = ShadowToast.shownToastCount();
        d.step("pull lv_activity_dedication_normal");
        d.step("more lv_activity_dedication_normal");
        // The regular list stays at zero rows after a pull and a more.
        assertEquals(0, list(d, "lv_activity_dedication_normal").getCount());
        assertEquals("DedicationNormalActivity", name(d));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
