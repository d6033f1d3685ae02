/*
 * Robolectric tests that drive the app through AppDriver steps against StubServer, then check the
 * screens, toasts, server tables and saved preferences that the church-info and feedback flows
 * leave. info() signs in and opens the church-info screen, and most tests start there. picked()
 * writes a real PNG for the image pick, and bitmap() reads what an ImageView shows, so avatar
 * changes can be checked by size and pixel.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.tallenor.church.R;
import com.tallenor.driver.AppDriver;
import com.tallenor.net.AppUtils;
import com.tallenor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/**
 * Issue 10 a-f: 教会信息 (avatar, intro and contact, about, password, logout) and 反馈, as the seed manager.
 * Native graphics: the cropped picture is decoded for real, and ImageView.setImageURI needs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountTest {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static JSONObject manager() {
        // The live first row of the stub users table, so assertions see what the server stored and
        // a put() changes it.
        return StubServer.table("users").get(0);
    }

    private static AppDriver info() {
        // Signs in with the seed manager's phone number and password.
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        d.step("tap 教会信息");
        assertEquals("ChurchInfoActivity", d.shown());
        return d;
    }

    /** A picked image: a blue PNG. */
    private static String picked() throws Exception {
        // 120x90 is not square, so the crop has to cut it, and solid blue makes the cropped centre
        // easy to check.
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(app().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private static Bitmap bitmap(ImageView view) {
        Drawable drawable = view.getDrawable();
        // null for no drawable or a non-bitmap one, which the loop below treats as not loaded yet.
        return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        AppDriver d = info();
        ImageView pic = d.view("iv_activity_church_info_up_pic");
        // the server's picture (a 1x1 PNG at picPath/picName as _small.png) replaces the placeholder
        for (int i = 0; bitmap(pic) == null || bitmap(pic).getWidth() != 1; i++) {
            // Gives up after 100 rounds of 20 ms, about two seconds.
            if (i == 100) {
                fail("the server's picture is not shown");
            }
            Thread.sleep(20);
            d.step("wait"); // Picasso hands over its results in batches, on the clock
        }

        d.step("tap iv_activity_church_info_up_pic");
        // The tap starts a file pick, which waits until the next step answers it with a path.
        assertTrue(d.screen().contains("waiting for a picked file"));
        d.step("answer " + picked());
        assertEquals("CropImageActivity", d.shown());
        d.step("tap btn_done");
        assertEquals("ChurchInfoActivity", d.shown());

        Bitmap cropped = bitmap(pic);
        // The crop gives a square whose centre is still the picked blue.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        int centre = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        assertTrue(Color.blue(centre) > 200 && Color.red(centre) < 50);
        // After the upload the server row and the saved preferences hold the same picture path and
        // name.
        assertEquals("upload/user", manager().getString("picPath"));
        assertEquals(manager().getString("picPath"), AppUtils.getUserPicPath(app()));
        assertEquals(manager().getString("picName"), AppUtils.getUserPicName(app()));
        byte[] stored;
        // Downloads the stored picture from the server URL plus path plus name and compares it
        // byte for byte with cropped.png in the cache directory.
        try (InputStream in = new URL(app().getString(R.string.server_url) + AppUtils.getUserPicPath(app())
                + AppUtils.getUserPicName(app())).openStream()) {
            stored = in.readAllBytes();
        }
        assertArrayEquals(Files.readAllBytes(new File(app().getCacheDir(), "cropped.png").toPath()), stored);
    }

    @Test
    public void cancelledCropUploadsNothing() throws Exception {
        AppDriver d = info();
        d.step("tap iv_activity_church_info_up_pic");
        d.step("answer " + picked());
        d.step("tap btn_cancel");
        assertEquals("ChurchInfoActivity", d.shown());
        // The seed name /u1.png is unchanged on the server and locally, so a cancelled crop
        // changes nothing.
        assertEquals("/u1.png", manager().getString("picName"));
        assertEquals("/u1.png", AppUtils.getUserPicName(app()));
    }

    @Test
    public void changesPassword() throws Exception {
        AppDriver d = info();
        d.step("tap rl_activity_church_info_change_pwd");
        assertEquals("ChangePwdActivity", d.shown());
        // Walks the checks in order: wrong old password, a five-digit new password, then a
        // mismatched repeat, each with its own toast.
        d.step("type edit_oldpwd 654321");
        d.step("tap commit");
        assertEquals("旧密码不正确", d.toast().trim());
        d.step("type edit_oldpwd 123456");
        d.step("type edit_newpwd 12345");
        d.step("tap commit");
        assertEquals("新密码不能小于6位数", d.toast());
        d.step("type edit_newpwd 654321");
        d.step("type edit_newpwdagain 654320");
        d.step("tap commit");
        assertEquals("两次输入的密码不一样", d.toast());
        d.step("type edit_newpwdagain 654321");
        d.step("tap commit");
        assertEquals("修改成功!", d.toast());
        // A successful change ends on the sign-in screen, and the new password then signs in.
        assertEquals("LoginOrRegisterActivity", d.shown());
        assertEquals("654321", manager().getString("userPwd"));

        d.step("type et_phonenumber 13800000001");
        d.step("type et_password 654321");
        d.step("tap btn_login_ok");
        assertEquals("MainActivity", d.shown());
    }

    /** The server refuses the old password (changed elsewhere): the screen says so and is not left blocked. */
    @Test
    public void refusedPasswordChangeLeavesTheScreenUsable() throws Exception {
        AppDriver d = info();
        // Changing the stored password behind the open screen makes the server reject the old one
        // the screen sends.
        manager().put("userPwd", "999999");
        d.step("tap rl_activity_church_info_change_pwd");
        d.step("type edit_oldpwd 123456");
        d.step("type edit_newpwd 654321");
        d.step("type edit_newpwdagain 654321");
        d.step("tap commit");
        assertEquals("修改失败!", d.toast());
        assertEquals("ChangePwdActivity", d.shown());
        // The latest dialog must no longer be showing, so the screen can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("999999", manager().getString("userPwd"));
    }

    @Test
    public void aboutOpensTheAgreement() {
        AppDriver d = info();
        d.step("tap rl_activity_church_info_about_us");
        assertEquals("AboutUsctivity", d.shown());
        assertEquals("关于我们", d.text("tv_common_top_bar_title"));
        d.step("tap tv_about_protocol");
        assertEquals("MyWebViewActivity", d.shown());
    }

    @Test
    public void introAndContactOpenTheirScreens() {
        AppDriver d = info();
        d.step("tap rl_activity_church_info_intro");
        assertEquals("ChurchIntroActivity", d.shown());
        assertTrue(d.text("et_church_intro").startsWith("北京恩典堂"));
        d.step("tap btn_back");
        d.step("tap rl_activity_church_info_contact");
        assertEquals("ChurchContactActivity", d.shown());
        assertEquals("010-12345678", d.text("et_church_tel"));
    }

    @Test
    public void logsOut() {
        AppDriver d = info();
        d.step("tap btn_activity_church_info_loginout");
        assertEquals("LoginActivity", d.shown());
        // Logout clears the saved password and the auto-login flag.
        assertEquals("", AppUtils.getUserPwd(app()));
        assertFalse(AppUtils.isAutoLogin(app()));
        // no other screen is left under the sign-in screen
        d.step("back");
        assertNull(d.activity());
    }

    @Test
    public void sendsFeedback() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        d.step("tap 反馈");
        assertEquals("FeedbackActivity", d.shown());
        d.step("tap feedback_btn");
        // Empty content is refused with a toast before anything is sent.
        assertEquals("请输入反馈内容!", d.toast());
        d.step("type feedback_content 希望增加查经资料");
        d.step("tap feedback_btn");
        assertEquals("MainActivity", d.shown());
        JSONObject stored = StubServer.table("feedbacks").get(0);
        assertEquals("希望增加查经资料", stored.optString("content"));
        // The stored feedback carries the typed text and the signed-in user's id, 1.
        assertEquals(1, stored.optInt("userId"));
    }
}
