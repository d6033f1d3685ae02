/*
 * Robolectric tests that drive the message board through AppDriver's text steps, then check both
 * what the screen shows and the rows in StubServer's "leaveMsgs" table. Each test runs its body
 * twice, once per entry in ENTRIES. open must come first in each pass, because it sets d, and
 * every helper reads the current activity through d. Expanding, replying, deleting and filtering
 * are checked against server state through stored, which returns the row held in the table, so a
 * test can also change that row to make the server refuse.
 */
package com.tallenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.tallenor.church.R;
import com.tallenor.driver.AppDriver;
import com.tallenor.entity.LeaveMsgEntity;
import com.tallenor.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.locks.LockSupport;

/**
 * Issue 5: the 留言 tab (MsgFragment) and the 留言板 screen (LeaveMsgActivity) take the same paths, so each job
 * runs in both, from a fresh sign-in each time.
 */
@RunWith(RobolectricTestRunner.class)
public class MsgFragmentTest {

    /** The 留言 tab, and the top bar's 留言板. */
    private static final String[] ENTRIES = {"tv_main_tab_msg", "tv_main_leave_msg"};
    /**
     * Index-matched to ENTRIES: the tab stays inside MainActivity, while the top bar entry opens
     * LeaveMsgActivity.
     */
    private static final String[] SCREENS = {"MainActivity", "LeaveMsgActivity"};

    /**
     * Replaced on every open call; helpers such as list and ids read through it, so they only work
     * after open.
     */
    private AppDriver d;

    /**
     * Entry 0 signs in fresh and entry 1 only starts, so every test loop runs e = 0 before e = 1,
     * which gives the saved sign-in a chance to exist.
     */
    private void open(int entry) {
        // the second start finds the saved sign-in and opens the main screen by itself
        d = entry == 0 ? AppDriver.signIn("13800000001", "123456") : AppDriver.start();
        assertEquals("MainActivity", d.shown());
        d.step("tap " + ENTRIES[entry]);
        assertEquals(SCREENS[entry], d.shown());
    }

    @Test
    public void loadsTenNewestWithMarksThenNextPagesUntilNone() {
        for (int e = 0; e < 2; e++) {
            open(e);
            // The first page holds ten groups, newest first, running 13 down to 4 one by one; that
            // is why group(5) below is msId 8 and group(8) is msId 5.
            assertEquals(10, ids().size());
            assertEquals(Integer.valueOf(13), ids().get(0));
            assertEquals(Integer.valueOf(4), ids().get(9));
            String screen = d.screen();
            assertTrue(screen, screen.contains("奉献怎么开发票？") && screen.contains("2026-12-13"));
            // 13: unread, not replied; 8: read, not replied; 5: read, replied
            assertEquals(View.VISIBLE, group(0).findViewById(R.id.tv_leave_msg_group_item_msg_num).getVisibility());
            assertEquals(R.drawable.leave_msg_filter_type_un_reply_icon, typeIcon(group(0)));
            assertEquals(View.GONE, group(5).findViewById(R.id.tv_leave_msg_group_item_msg_num).getVisibility());
            assertEquals(R.drawable.leave_msg_filter_type_replied_icon, typeIcon(group(8)));

            // One scroll must already add rows past ten; loadAll then pages until nothing new
            // comes, leaving msId 1 at index 12, the last of 13.
            d.step("more el_leave_msg");
            assertTrue(ids().size() > 10);
            loadAll();
            assertEquals(Integer.valueOf(1), ids().get(12));

            // the empty page at the end stopped paging; a filter's first page starts it again
            d.step("tap iv_fragment_leave_msg_filter");
            // Choosing 全部 reloads page one; the second loadAll reaching 13 again shows that paging
            // was restarted.
            d.step("tap 全部");
            loadAll();
        }
    }

    @Test
    public void expandingUnreadGroupMarksItReadAndCollapsesOthers() {
        for (int e = 0; e < 2; e++) {
            open(e);
            // Group 13 has no chats, so once expanded its only child is the input row: flat
            // position 0 is group 13, 1 is its input row and 2 is msId 12, which is why the next
            // item step expands group index 1.
            d.step("item el_leave_msg 0");
            assertTrue(list().isGroupExpanded(0));
            assertEquals(1, stored(13).optInt("hasRead"));
            d.step("item el_leave_msg 2");
            assertTrue(list().isGroupExpanded(1));
            assertFalse(list().isGroupExpanded(0));
            assertEquals(1, stored(12).optInt("hasRead"));
            // Only opened groups are marked read; msId 11 was never expanded.
            assertEquals(0, stored(11).optInt("hasRead"));

            d.step("tap iv_fragment_leave_msg_filter");
            d.step("tap 全部");
            // The filter reloads from the server, so these marks are the stored ones: msId 13 has
            // lost its count, while msId 11 keeps it.
            assertEquals(View.GONE, group(0).findViewById(R.id.tv_leave_msg_group_item_msg_num).getVisibility());
            assertEquals(View.VISIBLE, group(2).findViewById(R.id.tv_leave_msg_group_item_msg_num).getVisibility());
        }
    }

    @Test
    public void replyFromInputRowAddsChatAndEmptyReplySendsNothing() {
        for (int e = 0; e < 2; e++) {
            open(e);
            d.step("item el_leave_msg 0");
            // Sending with an empty input must not reach the server, so the stored chats stay
            // empty.
            d.step("tap btn_leave_msg_item_send");
            assertEquals(0, stored(13).optJSONArray("chats").length());

            d.step("type et_leave_msg_item_input 可以开发票，请到办公室。");
            d.step("tap btn_leave_msg_item_send");
            assertEquals("发送成功！", d.toast());
            assertTrue(d.screen().contains("可以开发票，请到办公室。"));
            // Two children: the new chat plus the input row. The same rule gives 3 for msId 5,
            // with its two chats, in the tests below.
            assertEquals(2, list().getExpandableListAdapter().getChildrenCount(0));
            JSONArray chats = stored(13).optJSONArray("chats");
            assertEquals(1, chats.length());
            assertEquals("可以开发票，请到办公室。", chats.optJSONObject(0).optString("anContent"));
            assertEquals(1, chats.optJSONObject(0).optInt("sendUserId"));
            assertEquals(1, stored(13).optInt("hasAnswer"));

            // the input row, reused for the next group, keeps a draft for that group alone
            d.step("item el_leave_msg 3");
            // With group 0 expanded to one chat and the input row, flat position 3 is group index
            // 1 (msId 12), and the typed text must land in that group's draft.
            d.step("type et_leave_msg_item_input 请问几点？");
            assertEquals("请问几点？", ((LeaveMsgEntity.GroupEntity) list().getExpandableListAdapter().getGroup(1)).getInput());
            // Group 0's draft is empty after its send, so text typed into the shared row went to
            // group 1 alone.
            assertEquals("", ((LeaveMsgEntity.GroupEntity) list().getExpandableListAdapter().getGroup(0)).getInput());
        }
    }

    @Test
    public void longPressCopiesChatOrDeletesItAfterAsking() {
        for (int e = 0; e < 2; e++) {
            open(e);
            // All pages are loaded first so that item 8, counted with nothing expanded, is group
            // index 8, msId 5, which has one sent and one received line.
            loadAll();
            d.step("item el_leave_msg 8");
            d.step("longpress tv_chat_item_send_msg");
            d.step("tap 复制");
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("谢谢你的留言，已经收到。", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

            d.step("longpress tv_chat_item_receive_msg");
            // The first 删除 is on the long-press menu and only opens the confirm dialog; its own 删除
            // button is tapped next.
            d.step("tap 删除");
            assertTrue(d.screen().contains("确定删除这条回复？"));
            d.step("tap 删除");
            assertEquals("删除成功！", d.toast());
            assertFalse(d.screen().contains("好的，谢谢牧师！"));
            // One chat is left plus the input row; the survivor is chatId 7, so the deleted
            // received line was the other chat.
            assertEquals(2, list().getExpandableListAdapter().getChildrenCount(8));
            JSONArray chats = stored(5).optJSONArray("chats");
            assertEquals(1, chats.length());
            assertEquals(7, chats.optJSONObject(0).optInt("chatId"));
        }
    }

    @Test
    public void filterOffersFourTypesAndReloadsPageOneOfTheChosen() {
        for (int e = 0; e < 2; e++) {
            open(e);
            // d.step returns the screen text after the step, here the opened filter popup.
            String popup = d.step("tap iv_fragment_leave_msg_filter");
            assertTrue(popup, popup.contains("全部") && popup.contains("未读") && popup.contains("未回复")
                    && popup.contains("已回复"));
            d.step("tap 未读");
            // Each filter gives its first page from the server: five unread (13 to 9), five
            // replied (5 to 1) and eight not replied (13 to 6). All are fewer than ten, so each
            // fits on one page.
            assertEquals(List.of(13, 12, 11, 10, 9), ids());
            d.step("tap iv_fragment_leave_msg_filter");
            d.step("tap 已回复");
            assertEquals(List.of(5, 4, 3, 2, 1), ids());
            d.step("tap iv_fragment_leave_msg_filter");
            d.step("tap 未回复");
            assertEquals(List.of(13, 12, 11, 10, 9, 8, 7, 6), ids());
        }
    }

    @Test
    public void filterWithNoMatchEmptiesTheList() throws Exception {
        for (int e = 0; e < 2; e++) {
            open(e);
            // Marks 9 to 13 read on the server directly, without the screen; these are all the
            // unread ones the filter test lists, so the unread filter then finds none.
            for (int msId = 9; msId <= 13; msId++) {
                StubServer.call("READ_LEAVE_MSG", new JSONObject().put("msId", String.valueOf(msId)));
            }
            d.step("tap iv_fragment_leave_msg_filter");
            d.step("tap 未读");
            assertEquals(0, list().getExpandableListAdapter().getGroupCount());
            // With no groups, the list is hidden behind the 暂无留言 text.
            assertTrue(d.screen().contains("暂无留言"));
        }
    }

    @Test
    public void serverRefusalShowsReasonAndLeavesTheGroup() {
        for (int e = 0; e < 2; e++) {
            open(e);
            loadAll();
            d.step("item el_leave_msg 8");
            // Drops the second stored chat, the received line the delete below targets, while the
            // screen still shows it, so the server answers 回复不存在.
            stored(5).optJSONArray("chats").remove(1);
            d.step("longpress tv_chat_item_receive_msg");
            d.step("tap 删除");
            d.step("tap 删除");
            assertEquals("回复不存在", d.toast());
            // A refused delete leaves the group as it was: two chats plus the input row.
            assertEquals(3, list().getExpandableListAdapter().getChildrenCount(8));

            // stored(5) is the object the table holds, so removing it makes the server refuse the
            // reply with 留言不存在, again adding no row.
            StubServer.table("leaveMsgs").remove(stored(5));
            d.step("type et_leave_msg_item_input 收到");
            d.step("tap btn_leave_msg_item_send");
            assertEquals("留言不存在", d.toast());
            assertEquals(3, list().getExpandableListAdapter().getChildrenCount(8));
        }
    }

    @Test
    public void leavingWhileTheListLoadsKeepsTheAppRunning() throws Exception {
        for (int e = 0; e < 2; e++) {
            open(e);
            d.step("tap iv_fragment_leave_msg_filter");
            // Taken before the filter tap, so the reload that tap starts cannot get its answer
            // before back is pressed.
            holdRepliesUntilClosed(d.activity());
            d.view("rl_filter_type_un_read").performClick();
            d.step("back");
            // Back closes the app from the tab, so no screen is shown, but from LeaveMsgActivity
            // it returns to MainActivity; either way the pending load must not stop the app.
            assertEquals(e == 0 ? null : "MainActivity", d.shown());
        }
    }

    // ---- helpers ----

    /** Holds the stand-in server's answers back, as a slow network would, until the screen is closed. */
    public static void holdRepliesUntilClosed(Activity screen) throws InterruptedException {
        // A new thread takes StubServer's class monitor and counts the latch down while holding
        // it. Awaiting the latch lets the caller go on only once the monitor is held, so the next
        // server answer the test triggers has to wait for it.
        CountDownLatch held = new CountDownLatch(1);
        new Thread(() -> {
            synchronized (StubServer.class) {
                held.countDown();
                // Polls every millisecond (1_000_000 ns) until the given screen is destroyed. The
                // 20 second bound (20_000_000_000 ns) lets go of the monitor even if the screen
                // never closes.
                for (long end = System.nanoTime() + 20_000_000_000L; !screen.isDestroyed() && System.nanoTime() < end; ) {
                    LockSupport.parkNanos(1_000_000);
                }
            }
        }).start();
        held.await();
    }

    /** The screen's message list, shown or (when empty) hidden behind its empty text. */
    private ExpandableListView list() {
        return d.activity().findViewById(R.id.el_leave_msg);
    }

    /** Scrolls to the end until every page is in, so no later page collapses an opened group. */
    private void loadAll() {
        // before starts at -1, so the first check always passes; the loop stops after a scroll
        // that adds nothing, for example 10 then 13 then 13.
        for (int before = -1; ids().size() > before; ) {
            before = ids().size();
            d.step("more el_leave_msg");
        }
        assertEquals(13, ids().size());
    }

    private List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < list().getExpandableListAdapter().getGroupCount(); i++) {
            // Reads msIds from the adapter in display order, whether or not their rows are laid
            // out.
            ids.add(((LeaveMsgEntity.GroupEntity) list().getExpandableListAdapter().getGroup(i)).getMsId());
        }
        return ids;
    }

    /** The row of one group, scrolled into view. */
    private View group(int index) {
        ExpandableListView list = list();
        // Turns the group index into a flat position, which counts the rows of expanded groups.
        // Selecting it and idling the main looper lays the row out, so getChildAt can find it
        // relative to the first visible position.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(index));
        list.setSelection(flat);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    private static int typeIcon(View group) {
        ImageView icon = group.findViewById(R.id.iv_leave_msg_group_item_msg_type);
        // getCreatedFromResId gives the drawable resource the icon was made from, to compare with
        // R.drawable ids.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    private static JSONObject stored(int msId) {
        // Returns the object held in the table itself, so a test can change server state through
        // it; gives null when no row has that msId.
        for (JSONObject m : StubServer.table("leaveMsgs")) {
            if (m.optInt("msId") == msId) {
                return m;
            }
        }
        return null;
    }
}
