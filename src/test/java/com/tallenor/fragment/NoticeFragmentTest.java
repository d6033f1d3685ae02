/*
 * Robolectric tests of the notice tab, run as the seed manager, who is signed in before each test.
 * They cover paging, pull-to-refresh, swipe delete, the new and edit forms with their confirm
 * screen, notices already gone from the server, and leaving during a load. Steps go through
 * AppDriver. Rows are read from the ListView's adapter with its header and footer views skipped,
 * and stored notices are read from StubServer's "notices" table through notice. Changes made
 * directly on the server let the screen be checked against rows it has not loaded yet.
 */
package com.tallenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.church.R;
import com.tallenor.driver.AppDriver;
import com.tallenor.entity.ChurchProclamationBean;
import com.tallenor.stub.StubServer;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Issue 4: the 公告 tab, its delete, and the new/edit notice screens, as the seed manager. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    private AppDriver d;

    @Before
    public void signIn() {
        // Runs before every test, so each one starts on MainActivity with the first notice page
        // loaded.
        d = AppDriver.signIn("13800000001", "123456");
        assertEquals("MainActivity", screenName());
    }

    @Test
    public void listsNewestTenWithMarksPullsNewerAndLoadsOlderUntilNone() throws Exception {
        // The first page is the ten newest, ids 23 down to 14.
        assertEquals(10, ids().size());
        assertEquals(Integer.valueOf(23), ids().get(0));
        assertEquals(Integer.valueOf(14), ids().get(9));
        assertTrue(d.screen().contains("祷告会时间调整23"));
        // Published on the server, not through the screen, so only the pull can bring it in; it is
        // stored as id 25.
        StubServer.call("PUBLISH_CHURCH_PROCLAMATION", new JSONObject(
                "{churchId:'1',ptTitle:'晚祷会',ptContent:'周五晚',hasDed:'0',ptSec:'0'}"));
        // The pull adds just the newer row on top, making 11, with no row repeated.
        d.step("pull lv_fragment_notice");
        assertEquals(11, ids().size());
        assertEquals(Integer.valueOf(25), ids().get(0));
        assertEquals("晚祷会", text(row(0), R.id.tv_notice_item_title));
        // 23: offering, everyone; 22: no offering; 20: offering, pastors only
        assertEquals("2026-12-07", text(row(1), R.id.tv_notice_item_date));
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.iv_notice_item_is_dedication).getVisibility());
        assertEquals(View.GONE, row(2).findViewById(R.id.iv_notice_item_is_dedication).getVisibility());
        assertEquals(R.drawable.notice_item_circle_whrite, image(row(1), R.id.iv_notice_item_rule_type));
        assertEquals(R.drawable.notice_item_circle_blue, image(row(4), R.id.iv_notice_item_rule_type));

        d.step("more lv_fragment_notice");
        assertTrue(ids().size() > 11);
        scrollToEnd();
        // 24 rows: the 23 listed before the pull plus 25, ending at id 1.
        assertEquals(24, ids().size());
        assertEquals(Integer.valueOf(1), ids().get(23));
    }

    @Test
    public void swipeDeleteCancelKeepsTheNoticeAndConfirmDeletesIt() {
        // Step positions count the list's header view: position 1 is row 0, notice 23, just as
        // item position 4 in a later test opens notice 20 from row 3.
        d.step("swipe lv_fragment_notice 1");
        d.step("tap 删除");
        assertTrue(d.screen().contains("确认删除?"));
        d.step("tap 取消");
        assertFalse(d.screen().contains("确认删除?"));
        // Cancel closes both the dialog and the swiped-open 删除 button, and nothing is removed on
        // screen or on the server.
        assertFalse(d.screen().contains("删除"));
        assertEquals(10, ids().size());
        assertTrue(onServer(23));

        d.step("swipe lv_fragment_notice 1");
        d.step("tap 删除");
        d.step("tap 确定");
        assertEquals("删除成功!", d.toast());
        assertFalse(onServer(23));
        // The deleted row is dropped in place: nine rows remain, not a reloaded page, with 22 now
        // first.
        assertEquals(9, ids().size());
        assertEquals(Integer.valueOf(22), ids().get(0));
        assertFalse(d.screen().contains("祷告会时间调整23"));
    }

    @Test
    public void newNoticeNeedsTitleAndContentThenPublishesOnTop() {
        d.step("tap iv_fragment_notice_new_add");
        assertEquals("NewAddNoticeActivity", screenName());
        // Empty fields are checked in order, title first, and each refusal keeps the form open.
        d.step("tap btn_notice_new_add_save");
        assertEquals("标题不能为空", d.toast());
        d.step("type et_new_add_notice_title 新春音乐会");
        d.step("tap btn_notice_new_add_save");
        assertEquals("内容不能为空", d.toast());
        d.step("type et_new_add_notice_content 正月初三晚上七点");
        // The church option shows as 教牧权限 on the confirm screen and is stored as ptSec 2. No
        // dedication button is tapped, yet hasDed is stored as 1.
        d.step("tap rb_new_add_church");
        d.step("tap btn_notice_new_add_save");

        assertEquals("ConfirmAddNoticeActivity", screenName());
        String screen = d.screen();
        assertTrue(screen, screen.contains("新春音乐会") && screen.contains("正月初三晚上七点"));
        assertTrue(screen, screen.contains("教牧权限"));
        // The confirm screen's button reads 发布 for a new notice and 保存 when editing.
        assertEquals("发布", d.text("btn_notice_new_add_save"));
        d.step("tap 发布");

        assertEquals("MainActivity", screenName());
        assertEquals("添加成功！", d.toast());
        // The new notice is added above the ten rows already loaded.
        assertEquals(11, ids().size());
        assertEquals(Integer.valueOf(25), ids().get(0));
        assertEquals("新春音乐会", text(row(0), R.id.tv_notice_item_title));
        JSONObject stored = notice(25);
        assertEquals("正月初三晚上七点", stored.optString("ptContent"));
        assertEquals(1, stored.optInt("churchId"));
        assertEquals(2, stored.optInt("ptSec"));
        assertEquals(1, stored.optInt("hasDed"));
    }

    @Test
    public void tappingNoticeOpensItFilledAndSaveStoresChangeAndReloadsList() {
        // Every page is loaded first, 23 rows, before position 4 (row 3, notice 20) is opened.
        scrollToEnd();
        assertEquals(23, ids().size());
        d.step("wait");
        d.step("item lv_fragment_notice 4");

        assertEquals("NewAddNoticeActivity", screenName());
        assertEquals("建堂奉献20", d.text("et_new_add_notice_title"));
        assertEquals("公告20的内容", d.text("et_new_add_notice_content"));
        // The form is filled from notice 20: dedication yes and the church option, which stays
        // ptSec 2 after the save.
        assertTrue(((CompoundButton) d.view("rb_new_add_ded_yes")).isChecked());
        assertTrue(((CompoundButton) d.view("rb_new_add_church")).isChecked());
        d.step("type et_new_add_notice_title 建堂奉献感恩会");
        d.step("tap rb_new_add_ded_no");
        d.step("tap btn_notice_new_add_save");

        assertEquals("ConfirmAddNoticeActivity", screenName());
        // The switch to 不奉献 shows on the confirm screen and is stored as hasDed 0.
        assertTrue(d.screen().contains("不奉献"));
        d.step("tap 保存");

        assertEquals("MainActivity", screenName());
        assertEquals("修改成功！", d.toast());
        // clearOnLoad: the loaded rows are dropped and the newest page comes again
        assertEquals(10, ids().size());
        assertEquals(Integer.valueOf(20), ids().get(3));
        assertEquals("建堂奉献感恩会", text(row(3), R.id.tv_notice_item_title));
        JSONObject stored = notice(20);
        assertEquals("建堂奉献感恩会", stored.optString("ptTitle"));
        assertEquals(0, stored.optInt("hasDed"));
        assertEquals(2, stored.optInt("ptSec"));
        // the emptied list loads older pages again
        d.step("more lv_fragment_notice");
        assertTrue(ids().size() > 10);
    }

    @Test
    public void noticeGoneFromServerKeepsRowOnDeleteAndBlankFormOnOpen() throws Exception {
        // Deleted on the server only, so row 23 stays on screen for the delete and the open below
        // to fail on.
        StubServer.call("DEL_CHURCH_PROCLAMATION", new JSONObject("{ptId:'23'}"));
        d.step("swipe lv_fragment_notice 1");
        d.step("tap 删除");
        d.step("tap 确定");
        assertEquals("公告不存在", d.toast());
        assertEquals(10, ids().size());
        // A refused delete keeps the row in its place.
        assertEquals(Integer.valueOf(23), ids().get(0));

        d.step("item lv_fragment_notice 1");
        assertEquals("NewAddNoticeActivity", screenName());
        assertEquals("公告不存在", d.toast());
        assertEquals("", d.text("et_new_add_notice_title"));
        // The form opens blank with the refusal toast, and the driver's screen text has no
        // window-on-top part, so nothing is left open over it.
        assertFalse(d.screen().contains("-- window on top --"));
    }

    @Test
    public void pullWithNothingNewerKeepsRowsOnce() {
        d.step("pull lv_fragment_notice");
        assertEquals(10, ids().size());
        // With nothing newer, the pull keeps the same ten rows. The next page then fills ids 23
        // down to 4 once each, so index 19 is 4; a duplicate would shift it.
        assertEquals(Integer.valueOf(23), ids().get(0));
        d.step("more lv_fragment_notice");
        assertEquals(Integer.valueOf(4), ids().get(19));
    }

    @Test
    public void leavingWhileTheListLoadsKeepsTheAppRunning() throws Exception {
        // Starts holding replies so that the load triggered next is still pending when back is
        // pressed.
        MsgFragmentTest.holdRepliesUntilClosed(d.activity());
        ((PtrClassicFrameLayout) d.view("load_more_list_view_ptr_frame")).d(); // a pull
        d.step("back");
        // Back from the main screen closes the app, so no screen is shown; the test only passes if
        // the pending load does not stop the app first.
        assertEquals(null, screenName());
    }

    // ---- helpers ----
    private String screenName() {
        return d.shown();
    }

    private ListView list() {
        return d.view("lv_fragment_notice");
    }

    private List<Integer> ids() {
        ListView list = list();
        List<Integer> ids = new ArrayList<>();
        if (list == null) {
            return ids;
        }
        // getCount includes the header and footer views, so only the data rows are counted; data
        // row i sits at position i plus the header count.
        int rows = list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
        for (int i = 0; i < rows; i++) {
            ids.add(((ChurchProclamationBean) list.getItemAtPosition(i + list.getHeaderViewsCount())).getPtId());
        }
        return ids;
    }

    /** Scrolls to the list's end until no more rows come; the rows must stay newest first, each once. */
    private void scrollToEnd() {
        // Uses the same stop rule as MsgFragmentTest.loadAll. The strictly descending check
        // afterwards also rules out any id shown twice.
        for (int before = -1; ids().size() > before; ) {
            before = ids().size();
            d.step("more lv_fragment_notice");
        }
        for (int i = 1; i < ids().size(); i++) {
            assertTrue(ids().toString(), ids().get(i - 1) > ids().get(i));
        }
    }

    private View row(int index) {
        ListView list = list();
        int position = index + list.getHeaderViewsCount();
        // Selecting the position and idling the main looper lays the row out, so getChildAt, which
        // counts from the first visible position, can return it.
        list.setSelection(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int image(View row, int id) {
        // Gives the drawable resource id the image was created from, to compare with R.drawable
        // ids.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static JSONObject notice(int ptId) {
        // Returns the object held in the table, or null when no notice has that ptId; onServer
        // relies on that null.
        for (JSONObject n : StubServer.table("notices")) {
            if (n.optInt("ptId") == ptId) {
                return n;
            }
        }
        return null;
    }

    private static boolean onServer(int ptId) {
        return notice(ptId) != null;
    }
}
