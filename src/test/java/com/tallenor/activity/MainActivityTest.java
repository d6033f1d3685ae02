package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.tallenor.driver.AppDriver;
import com.tallenor.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 3: the main screen, its four tabs, the 管理 badge and the top bar. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** The id of a view that only the tab's fragment has, for 公告, 留言, 奉献 and 管理. */
    private static final String[] TAB_VIEWS = {"lv_fragment_notice", "iv_fragment_leave_msg_filter",
            "rl_fragment_dedication_normal", "tv_fragment_manager_believercount"};

    /** The server's pending join requests of church 1, as MainActivity asks for them. */
    private static JSONArray pending() throws Exception {
        return StubServer.call("FETCH_CHURCH_MESSAGE_LIST", new JSONObject().put("churchId", "1").put("msType", 2))
                .getJSONArray("object");
    }

    private static void assertShowsOnly(AppDriver d, int tab) {
        for (int i = 0; i < TAB_VIEWS.length; i++) {
            View view = d.view(TAB_VIEWS[i]);
            assertEquals(TAB_VIEWS[i], i == tab, view != null);
        }
    }

    // a. after sign-in: 公告 shows; each tab shows its fragment alone; the 管理 badge counts the pending requests
    @Test
    public void switchesTabsAndCountsPendingRequests() throws Exception {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        assertEquals("MainActivity", d.shown());
        assertShowsOnly(d, 0);
        int pending = pending().length();
        assertEquals(2, pending);
        TextView badge = d.view("tv_main_unread");
        assertNotNull("the badge shows", badge);
        assertEquals(String.valueOf(pending), badge.getText().toString());

        String[] tabs = {"tv_main_tab_msg", "tv_main_tab_dedication", "tv_main_tab_manager", "tv_main_tab_notice"};
        int[] shown = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            d.step("tap " + tabs[i]);
            assertShowsOnly(d, shown[i]);
            if (shown[i] == 3) {
                // the count reaches the 管理 tab's banner through the listener it set
                assertTrue(d.screen(), d.screen().contains("您有" + pending + "条验证码消息"));
            }
        }
    }

    // a. with every join request answered, neither the badge nor the 管理 banner shows
    @Test
    public void hidesBadgeWithoutPendingRequests() throws Exception {
        AppDriver d = AppDriver.start();
        JSONArray requests = pending();
        for (int i = 0; i < requests.length(); i++) {
            StubServer.call("MODIFY_CHURCH_MESSAGE_STATE", new JSONObject().put("churchId", "1")
                    .put("msId", String.valueOf(requests.getJSONObject(i).getInt("msId"))).put("msResult", "2"));
        }
        assertEquals(0, pending().length());
        d.step("type et_phonenumber 13800000001");
        d.step("type et_password 123456");
        d.step("tap btn_login_ok");
        assertEquals("MainActivity", d.shown());
        assertNull(d.view("tv_main_unread"));
        d.step("tap tv_main_tab_manager");
        assertShowsOnly(d, 3);
        assertNull(d.view("rl_fragment_manager_unread"));
    }

    // b. each entry of the top bar opens its screen, and back returns to the main screen
    @Test
    public void topBarOpensItsScreens() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        String[][] entries = {{"教会信息", "ChurchInfoActivity"}, {"教会设置", "ChurchSettingActivity"},
                {"奉献管理", "DedicationManageActivity"}, {"留言板", "LeaveMsgActivity"}, {"反馈", "FeedbackActivity"}};
        for (String[] entry : entries) {
            d.step("tap " + entry[0]);
            assertEquals(entry[0], entry[1], d.shown());
            d.step("back");
            assertEquals("MainActivity", d.shown());
        }
    }
}
