package com.tallenor.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.tallenor.church.R;
import com.tallenor.driver.AppDriver;
import com.tallenor.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/** Issue 7: the 管理 tab, its believers, clergy, fellowships and pending join requests. */
@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {

    private static AppDriver managerTab() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        d.step("tap tv_main_tab_manager");
        return d;
    }

    private static JSONArray list(String method, String params) throws Exception {
        JSONObject reply = StubServer.call(method, new JSONObject(params));
        assertEquals(0, reply.getInt("code"));
        Object object = reply.opt("object");
        return object instanceof JSONArray ? (JSONArray) object : new JSONArray(String.valueOf(object));
    }

    private static int rows(AppDriver d, String id) {
        ListView list = d.view(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount();
    }

    // a. believers (three and the more cell, total), clergy and fellowships with counts; more opens all believers
    @Test
    public void showsBelieversClergyAndFellowships() {
        AppDriver d = managerTab();
        assertEquals("9人", d.text("tv_fragment_manager_believercount"));
        assertEquals(4, ((android.widget.GridView) d.view("gv_fragment_manager_believer_none")).getAdapter().getCount());
        assertEquals("3人", d.text("tv_fragment_manager_clergy_count"));
        assertEquals("2人", d.text("tv_fragment_manager_fellowship_count"));
        String screen = d.screen();
        assertTrue(screen, screen.contains("王约翰") && screen.contains("赵路得") && screen.contains("钱保罗"));
        assertTrue(screen, screen.contains("青年团契") && screen.contains("创建人：王约翰") && screen.contains("4人"));

        d.step("item gv_fragment_manager_believer_none 3");
        assertEquals("BelieverActivity", d.shown());
        assertEquals(9, rows(d, "lv_activity_believer"));
        screen = d.screen();
        assertTrue(screen, screen.contains("张牧恩") && screen.contains("北京") && screen.contains("男"));
        assertTrue(screen, screen.contains("赵路得") && screen.contains("女"));
    }

    // b. swipe 删除 with confirmation deletes on the server and in the list; 取消 keeps it
    @Test
    public void deletesClergyAndFellowship() throws Exception {
        AppDriver d = managerTab();
        d.step("swipe smlv_fragment_manager_clergy 0");
        d.step("tap 删除");
        d.step("tap 删除");
        assertEquals(2, rows(d, "smlv_fragment_manager_clergy"));
        assertFalse(d.screen().contains("clergy_item_name: 王约翰"));
        assertEquals(2, list("FETCH_PASTORAL_LIST", "{churchId:'1'}").length());

        d.step("swipe smlv_fragment_manager_fellowship 0");
        d.step("tap 删除");
        d.step("tap 取消");
        d.step("wait");
        assertFalse(d.screen().contains("删除"));
        assertEquals(2, rows(d, "smlv_fragment_manager_fellowship"));
        assertEquals(2, list("FETCH_FELLOSHIP_LIST", "{churchId:'1',nowPage:'1',showResult:'100',totalSize:'0'}").length());

        d.step("swipe smlv_fragment_manager_fellowship 0");
        d.step("tap 删除");
        d.step("tap 删除");
        assertEquals(1, rows(d, "smlv_fragment_manager_fellowship"));
        assertTrue(d.screen().contains("姊妹团契"));
        assertFalse(d.screen().contains("青年团契"));
        assertEquals(1, list("FETCH_FELLOSHIP_LIST", "{churchId:'1',nowPage:'1',showResult:'100',totalSize:'0'}").length());
    }

    // c. banner and badge count the requests; 同意 approves one; back on the tab the count follows, none hides them
    @Test
    public void approvesJoinRequests() throws Exception {
        AppDriver d = managerTab();
        assertTrue(d.text("tv_fragment_manager_unread").matches("您有2条.*消息"));
        assertEquals("2", d.text("tv_main_unread"));

        d.step("tap rl_fragment_manager_unread");
        assertEquals("UnReadManagerActivity", d.shown());
        assertEquals(2, rows(d, "lv_unread"));
        assertTrue(d.screen().contains("周马利亚申请教牧认证"));
        d.step("tap btn_item_unread_agree");
        d.step("tap 同意");
        assertEquals(1, rows(d, "lv_unread"));
        assertFalse(d.screen().contains("周马利亚"));
        assertEquals(1, list("FETCH_CHURCH_MESSAGE_LIST", "{churchId:'1',msType:2}").length());

        d.step("tap btn_back");
        assertEquals("MainActivity", d.shown());
        assertEquals("您有1条验证消息", d.text("tv_fragment_manager_unread"));
        assertEquals("1", d.text("tv_main_unread"));
        // the approved 教牧认证 makes her clergy, and the tab reloads it
        assertEquals("4人", d.text("tv_fragment_manager_clergy_count"));

        d.step("tap rl_fragment_manager_unread");
        assertTrue(d.screen().contains("申请青年团契团契"));
        d.step("tap btn_item_unread_agree");
        d.step("tap 同意");
        assertEquals(View.VISIBLE, ((View) d.view("tv_unread_empty")).getVisibility());
        d.step("tap btn_back");
        assertNull(d.view("rl_fragment_manager_unread"));
        assertNull(d.view("tv_main_unread"));
        assertEquals(0, list("FETCH_CHURCH_MESSAGE_LIST", "{churchId:'1',msType:2}").length());
    }

    // rules: only the more cell opens the believers, whose back row returns; 取消 on a request keeps it;
    // a request handled elsewhere meanwhile is refused with the server's reason and stays listed
    @Test
    public void believerCellsAndRequestRules() throws Exception {
        AppDriver d = managerTab();
        d.step("item gv_fragment_manager_believer_none 0");
        assertEquals("MainActivity", d.shown());
        d.step("item gv_fragment_manager_believer_none 3");
        d.step("tap rl_activity_believer_back");
        assertEquals("MainActivity", d.shown());

        d.step("tap rl_fragment_manager_unread");
        d.step("tap btn_item_unread_agree");
        d.step("tap 取消");
        assertEquals(2, rows(d, "lv_unread"));
        assertEquals(2, list("FETCH_CHURCH_MESSAGE_LIST", "{churchId:'1',msType:2}").length());

        StubServer.call("MODIFY_CHURCH_MESSAGE_STATE", new JSONObject("{churchId:'1',msId:'1',msResult:'1'}"));
        d.step("tap btn_item_unread_agree");
        d.step("tap 同意");
        assertEquals("该申请已处理", d.toast());
        assertEquals(2, rows(d, "lv_unread"));
    }

    // rules: 同意 on a second request before the first reply lands: each reply removes its own row
    @Test
    public void approvesSecondRequestBeforeFirstReply() throws Exception {
        AppDriver d = managerTab();
        d.step("tap rl_fragment_manager_unread");
        d.step("tap btn_item_unread_agree");
        tapNow("同意"); // no step: the main looper does not run, so the reply waits
        ((ListView) d.view("lv_unread")).getChildAt(1).findViewById(R.id.btn_item_unread_agree).performClick();
        tapNow("同意");
        d.step("wait");
        assertEquals(0, rows(d, "lv_unread"));
        assertEquals(View.VISIBLE, ((View) d.view("tv_unread_empty")).getVisibility());
        assertEquals(0, list("FETCH_CHURCH_MESSAGE_LIST", "{churchId:'1',msType:2}").length());
    }

    private static void tapNow(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(found.size() - 1).performClick(); // the button, after the message 确认同意?
    }

    // rules: deleting the last fellowship shows the empty label
    @Test
    public void lastFellowshipGoneShowsNone() {
        AppDriver d = managerTab();
        for (int i = 0; i < 2; i++) {
            d.step("swipe smlv_fragment_manager_fellowship 0");
            d.step("tap 删除");
            d.step("tap 删除");
        }
        assertEquals(0, rows(d, "smlv_fragment_manager_fellowship"));
        assertTrue(d.screen().contains("暂无团契"));
    }
}
