/*
 * Robolectric tests of the dedication-manager screen: authScreen() signs in, goes through 奉献管理 to
 * 权限设置, and each test swipes, taps and checks rows, toasts and the stub server's manager list for
 * church 1. managersOnServer() asks the stub server directly, so the list on screen and the stored
 * list can be compared. Account 13800000001 acts as the admin; 13800000003 is staff without admin
 * rights.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ListView;
import android.widget.TextView;

import com.tallenor.driver.AppDriver;
import com.tallenor.stub.StubServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 8: the dedication managers (权限设置 on 奉献管理): list, cancel, add. */
@RunWith(RobolectricTestRunner.class)
public class DedicationAuthTest {

    private static AppDriver authScreen(String mobile) {
        AppDriver d = AppDriver.signIn(mobile, "123456");
        d.step("tap tv_main_ded_manage");
        d.step("tap rl_check_ded_auth");
        assertEquals("CheckDedicationAuthActivity", d.shown());
        return d;
    }

    private static int managersOnServer() throws Exception {
        JSONObject reply = StubServer.call("FETCH_CHURCH_MANAGER_LIST", new JSONObject("{churchId:'1',userId:'1'}"));
        Object object = reply.opt("object");
        // The reply's object may be a JSONArray or text holding one; both are counted the same
        // way.
        return (object instanceof JSONArray ? (JSONArray) object : new JSONArray(String.valueOf(object))).length();
    }

    private static int rows(AppDriver d, String id) {
        return ((ListView) d.view(id)).getAdapter().getCount();
    }

    private static String roleOfRow(AppDriver d, int row) {
        ListView list = d.view("lv_check_auth");
        // getChildAt indexes laid-out rows, so the row number holds only while every row is on
        // screen.
        return ((TextView) list.getChildAt(row).findViewById(com.tallenor.church.R.id.tv_item_role_type))
                .getText().toString();
    }

    // a. the managers and the other staff with their roles, 管理员 in red
    @Test
    public void listsManagersWithRoles() {
        AppDriver d = authScreen("13800000001");
        // The seed data has three managers.
        assertEquals(3, rows(d, "lv_check_auth"));
        String screen = d.screen();
        assertTrue(screen, screen.contains("张牧恩") && screen.contains("王约翰") && screen.contains("孙彼得"));
        assertEquals("管理员", roleOfRow(d, 0));
        assertEquals("牧师", roleOfRow(d, 1));
        assertEquals("会众", roleOfRow(d, 2));
        ListView list = d.view("lv_check_auth");
        TextView admin = list.getChildAt(0).findViewById(com.tallenor.church.R.id.tv_item_role_type);
        // The admin role label has the red background #F1544D.
        assertEquals(Color.parseColor("#F1544D"), ((ColorDrawable) admin.getBackground()).getColor());
    }

    // b. the admin row does not swipe; another swipes to 取消, and confirming cancels it
    @Test
    public void cancelsManager() throws Exception {
        AppDriver d = authScreen("13800000001");
        d.step("swipe lv_check_auth 0");
        // Swiping the admin row opens no 取消 button.
        assertFalse(d.screen().contains("取消"));

        d.step("swipe lv_check_auth 1");
        // The first 取消 is the swipe button and 确定 confirms the dialog.
        d.step("tap 取消");
        d.step("tap 确定");
        assertEquals("取消成功!", d.toast());
        assertEquals(2, rows(d, "lv_check_auth"));
        assertFalse(d.screen().contains("王约翰"));
        // Both the list and the server drop from 3 to 2.
        assertEquals(2, managersOnServer());
    }

    // c. + lists who can be added; none checked does nothing; two checked are added and listed as managers
    @Test
    public void addsManagers() throws Exception {
        AppDriver d = authScreen("13800000001");
        d.step("tap iv_add_auth");
        assertEquals("CheckManagerChooseActivity", d.shown());
        // Six candidates are offered; current managers such as 王约翰 are not.
        assertEquals(6, rows(d, "lv_check_choose_auth"));
        assertTrue(d.screen().contains("赵路得"));
        assertFalse(d.screen().contains("王约翰"));

        d.step("tap iv_add_ok");
        // With nothing checked, ok opens no confirm dialog and the server still has 3.
        assertFalse(d.screen().contains("确认添加?"));
        assertEquals(3, managersOnServer());

        d.step("item lv_check_choose_auth 0");
        d.step("item lv_check_choose_auth 1");
        d.step("tap iv_add_ok");
        d.step("tap 确定");
        assertEquals("添加成功！", d.toast());
        assertEquals("CheckDedicationAuthActivity", d.shown());
        // The two checked rows, 赵路得 and 钱保罗, bring the list from 3 to 5.
        assertEquals(5, rows(d, "lv_check_auth"));
        String screen = d.screen();
        assertTrue(screen, screen.contains("赵路得") && screen.contains("钱保罗"));
        assertEquals(5, managersOnServer());
    }

    // rules: a staff member who is not an admin cannot open the cancel menu
    @Test
    public void nonAdminRowsDoNotSwipe() {
        AppDriver d = authScreen("13800000003");
        d.step("swipe lv_check_auth 1");
        assertFalse(d.screen().contains("取消"));
    }

    // rules: 取消 in the dialog keeps the manager; an admin whose rights went meanwhile is told so, nothing sent
    @Test
    public void cancelNeedsAdminRights() throws Exception {
        AppDriver d = authScreen("13800000001");
        d.step("swipe lv_check_auth 1");
        d.step("tap 取消");
        // The second 取消 is the dialog's cancel button, which keeps the manager.
        d.step("tap 取消");
        assertEquals(3, rows(d, "lv_check_auth"));
        d.step("swipe lv_check_auth 1");
        d.step("tap 取消");
        RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                .edit().putInt("isManager", 0).commit();
        d.step("tap 确定");
        assertEquals("您没有取消权限!", d.toast());
        assertEquals(3, rows(d, "lv_check_auth"));
        // The refused cancel leaves all 3 managers, both on screen and on the server.
        assertEquals(3, managersOnServer());
    }

    // rules: a row checked and unchecked again is not added
    @Test
    public void uncheckedRowIsNotAdded() throws Exception {
        AppDriver d = authScreen("13800000001");
        d.step("tap iv_add_auth");
        d.step("item lv_check_choose_auth 0");
        d.step("item lv_check_choose_auth 1");
        // Row 0 tapped twice ends unchecked, so only 钱保罗 is added: 3 + 1 = 4.
        d.step("item lv_check_choose_auth 0");
        d.step("tap iv_add_ok");
        d.step("tap 确定");
        assertEquals(4, rows(d, "lv_check_auth"));
        String screen = d.screen();
        assertTrue(screen, screen.contains("钱保罗"));
        assertFalse(screen, screen.contains("赵路得"));
    }
}
