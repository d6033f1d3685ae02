/*
 * Robolectric tests of the church settings flow: settings() signs in as the seed manager and opens
 * 教会设置, each test edits one screen through AppDriver steps, and church() reads church 1 back from
 * the stub server. Saving unchanged text is expected to show no toast and keep the screen.
 * Failures are staged by taking the church row out of the stub table and putting it back.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;

import com.tallenor.driver.AppDriver;
import com.tallenor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Issue 9 a-d: 教会设置 and its intro, meeting-plan and contact screens, as the seed manager (church 1). */
@RunWith(RobolectricTestRunner.class)
public class ChurchSettingTest {

    /**
     * The seeded intro holds a real line break.
     */
    private static final String SEED_INTRO = "北京恩典堂成立于1998年。\n欢迎各位弟兄姊妹。";

    private static JSONObject church() throws Exception {
        // Asks the stub server for church 1 and returns the object field of its reply, so checks
        // see the server's saved state.
        return StubServer.call("FETCH_CHURCH_INFO", new JSONObject().put("churchId", "1")).getJSONObject("object");
    }

    private static AppDriver settings() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        d.step("tap 教会设置");
        assertEquals("ChurchSettingActivity", d.shown());
        return d;
    }

    @Test
    public void settingsShowPictureAndOpenTheThreeScreens() {
        AppDriver d = settings();
        assertEquals("教会设置", d.text("tv_title"));
        d.step("tap rl_church_intro");
        assertEquals("ChurchIntroActivity", d.shown());
        d.step("tap btn_back");
        d.step("tap rl_contact");
        assertEquals("ChurchContactActivity", d.shown());
        d.step("tap btn_back");
        d.step("tap rl_meeting_plan");
        assertEquals("ChurchMettingPlanActivity", d.shown());
        assertEquals("聚会安排", d.text("tv_title"));
        d.step("tap btn_back");
        assertEquals("ChurchSettingActivity", d.shown());
    }

    @Test
    public void introLoadsSavesAndReloads() throws Exception {
        AppDriver d = settings();
        d.step("tap rl_church_intro");
        // the stored "\n" shows as a line break
        assertEquals(SEED_INTRO, d.text("et_church_intro"));
        // Saving the unchanged text must show no new toast and keep the intro screen open.
        int toasts = ShadowToast.shownToastCount();
        d.step("tap btn_save");
        assertEquals("ChurchIntroActivity", d.shown());
        assertEquals(toasts, ShadowToast.shownToastCount());

        d.step("type et_church_intro 欢迎来到恩典堂");
        d.step("tap btn_save");
        // A changed save toasts, goes back to settings, and is read back both from the server's
        // chDesc and on reopening.
        assertEquals("保存成功！", d.toast());
        assertEquals("ChurchSettingActivity", d.shown());
        assertEquals("欢迎来到恩典堂", church().getString("chDesc"));
        d.step("tap rl_church_intro");
        assertEquals("欢迎来到恩典堂", d.text("et_church_intro"));
    }

    @Test
    public void meetingPlanLoadsSavesAndReloads() throws Exception {
        AppDriver d = settings();
        d.step("tap rl_meeting_plan");
        // The plan screen reuses the et_church_intro id for its text, which the server keeps as
        // partDesc.
        assertEquals("主日崇拜：周日上午9:30\n查经聚会：周三晚上7:30", d.text("et_church_intro"));
        int toasts = ShadowToast.shownToastCount();
        d.step("tap btn_save");
        assertEquals("ChurchMettingPlanActivity", d.shown());
        assertEquals(toasts, ShadowToast.shownToastCount());

        d.step("type et_church_intro 主日崇拜：周日上午10:00");
        d.step("tap btn_save");
        assertEquals("保存成功！", d.toast());
        assertEquals("ChurchSettingActivity", d.shown());
        assertEquals("主日崇拜：周日上午10:00", church().getString("partDesc"));
        d.step("tap rl_meeting_plan");
        assertEquals("主日崇拜：周日上午10:00", d.text("et_church_intro"));
    }

    @Test
    public void contactLoadsAndSavesAllFour() throws Exception {
        AppDriver d = settings();
        d.step("tap rl_contact");
        assertEquals("北京市东城区和平街1号", d.text("et_church_address"));
        assertEquals("010-12345678", d.text("et_church_tel"));
        assertEquals("grace@example.org", d.text("et_church_email"));
        assertEquals("http://grace.example.org", d.text("et_church_url"));
        int toasts = ShadowToast.shownToastCount();
        d.step("tap btn_save");
        assertEquals("ChurchContactActivity", d.shown());
        assertEquals(toasts, ShadowToast.shownToastCount());

        d.step("type et_church_tel 010-88886666");
        d.step("tap btn_save");
        // This toast ends in an ASCII "!", unlike the full-width one on the intro and plan
        // screens.
        assertEquals("保存成功!", d.toast());
        assertEquals("ChurchSettingActivity", d.shown());
        // Only the phone was typed; the other three fields go back unchanged.
        JSONObject c = church();
        assertEquals("010-88886666", c.getString("telNumber"));
        assertEquals("北京市东城区和平街1号", c.getString("address"));
        assertEquals("grace@example.org", c.getString("email"));
        assertEquals("http://grace.example.org", c.getString("url"));
    }

    /** A failed save keeps the screen and the edit; after a failed load, save sends nothing. */
    @Test
    public void failedLoadOrSaveKeepsTheScreen() throws Exception {
        AppDriver d = settings();
        d.step("tap rl_church_intro");
        List<JSONObject> churches = StubServer.table("churches");
        // Removing church 1 makes the next server call answer 教会不存在; the row is kept so it can be
        // put back.
        JSONObject first = churches.remove(0);
        d.step("type et_church_intro 新的简介");
        d.step("tap btn_save");
        assertEquals("教会不存在", d.toast());
        assertEquals("ChurchIntroActivity", d.shown());
        assertEquals("新的简介", d.text("et_church_intro"));
        d.step("tap btn_back");

        d.step("tap rl_contact");
        // With the row gone, loading the contact screen fails and leaves its fields empty.
        assertEquals("教会不存在", d.toast());
        assertEquals("", d.text("et_church_address"));
        // Putting the row back after the failed load shows that save then sends nothing: no toast,
        // the screen stays and the server address is unchanged.
        churches.add(0, first);
        int toasts = ShadowToast.shownToastCount();
        d.step("type et_church_address 新地址");
        d.step("tap btn_save");
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertEquals("ChurchContactActivity", d.shown());
        assertEquals("北京市东城区和平街1号", church().getString("address"));
    }
}
