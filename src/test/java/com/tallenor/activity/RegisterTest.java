/*
 * Tests the quick-register tab and the forgot-password screen of the sign-in flow. smsCode reads
 * the codes StubServer recorded, and user() scans its users table, so the tests check what the
 * server stored, not only what the screen shows. A missing code or user comes back as null, which
 * is how the refusal tests show that nothing was sent or created.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.tallenor.driver.AppDriver;
import com.tallenor.fragment.MsgFragmentTest;
import com.tallenor.stub.StubServer;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 2 c, d: quick register on the second tab, and forgot password. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /** The SMS code the stand-in server sent to this mobile. */
    @SuppressWarnings("unchecked")
    static String smsCode(String mobile) throws Exception {
        // codes is a private static field of StubServer, so it is read by reflection with a null
        // target; a mobile that was sent no code gives null.
        Field codes = StubServer.class.getDeclaredField("codes");
        codes.setAccessible(true);
        return ((Map<String, String>) codes.get(null)).get(mobile);
    }

    /**
     * The first user row whose mobile matches, or null when that number is not registered.
     */
    private static JSONObject user(String mobile) {
        for (JSONObject u : StubServer.table("users")) {
            if (u.optString("mobile").equals(mobile)) return u;
        }
        return null;
    }

    @Test
    public void quickRegisterSignsInAndOpensTheCityChoice() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("tap tv_tab_register");
        d.step("type et_phonenumber 13900000009");
        d.step("tap tv_validate_code");
        TextView send = d.view("tv_validate_code");
        // After sending, the send control shows a countdown ending in 秒 and stays disabled until
        // it runs out.
        assertTrue(send.getText().toString().endsWith("秒"));
        assertFalse(send.isEnabled());

        d.step("type et_validate_code " + smsCode("13900000009"));
        d.step("type et_password abc123");
        d.step("tap btn_register_ok");
        assertEquals("LocationSelectFirstActivity", d.shown());
        assertEquals("abc123", user("13900000009").optString("userPwd"));
        // The new user is stored with churchId 0, which is why the city choice opens instead of
        // MainActivity.
        assertEquals(0, user("13900000009").optInt("churchId"));
    }

    @Test
    public void leavingWhileRegisteringKeepsTheAppRunning() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("tap tv_tab_register");
        d.step("type et_phonenumber 13900000009");
        d.step("tap tv_validate_code");
        d.step("type et_validate_code " + smsCode("13900000009"));
        d.step("type et_password abc123");
        d.step("wait");
        MsgFragmentTest.holdRepliesUntilClosed(d.activity());
        // Clicked directly instead of through step, so AppDriver.settle does not run before back
        // is pressed.
        d.view("btn_register_ok").performClick();
        d.step("back");
        assertEquals(null, d.shown());
    }

    @Test
    public void registerRefusesATakenNumberAndAWrongCodeAndShowsTheAgreement() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("tap tv_tab_register");
        d.step("type et_phonenumber 13800000001");
        d.step("tap tv_validate_code");
        assertEquals("此号码已注册!", d.toast());
        // The refusal happens before any code is sent: none is recorded for the registered number.
        assertEquals(null, smsCode("13800000001"));

        d.step("type et_phonenumber 13900000009");
        d.step("tap tv_validate_code");
        String code = smsCode("13900000009");
        // A code certain to be wrong: 111111 if the sent code happens to be 000000, otherwise
        // 000000.
        d.step("type et_validate_code " + (code.equals("000000") ? "111111" : "000000"));
        d.step("type et_password abc123");
        d.step("tap btn_register_ok");
        assertEquals("验证码错误！", d.toast());
        // The wrong code creates no user.
        assertEquals(null, user("13900000009"));

        d.step("type et_phonenumber 13900000008"); // the code went to another number
        d.step("type et_validate_code " + code);
        d.step("tap btn_register_ok");
        assertEquals("验证码错误！", d.toast());
        assertEquals(null, user("13900000008"));

        d.step("tap tv_protocal");
        assertEquals("MyWebViewActivity", d.shown());
        WebView page = d.view("wv_my_webview");
        // The agreement page loads from the app's bundled assets.
        assertEquals("file:///android_asset/protocol.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void forgotPasswordSetsANewPassword() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("tap tv_forget_pwd");
        assertEquals("ForgetPasswordActivity", d.shown());
        d.step("type et_phonenumber 13800000001");
        d.step("tap tv_validate_code");
        assertTrue(d.text("tv_validate_code").endsWith("秒"));
        d.step("type et_phonenumber 13800000002"); // the code went to another number
        d.step("type et_validate_code " + smsCode("13800000001"));
        d.step("type et_password abc999");
        d.step("tap btn_find_pwd_ok");
        // This screen's toast ends with an ASCII "!", unlike the register tab's full-width "！".
        assertEquals("验证码错误!", d.toast());
        // The other account's password is left as seeded.
        assertEquals("123456", user("13800000002").optString("userPwd"));
        d.step("type et_phonenumber 13800000001");
        // With the number corrected, the same code passes and the sign-in screen shows again.
        d.step("tap btn_find_pwd_ok");
        assertEquals("LoginOrRegisterActivity", d.shown());
        assertEquals("abc999", user("13800000001").optString("userPwd"));

        d.step("type et_phonenumber 13800000001");
        d.step("type et_password 123456");
        d.step("tap btn_login_ok");
        // After the change the old password is refused.
        assertEquals("用户名或密码错误", d.toast());
        d.step("type et_password abc999");
        d.step("tap btn_login_ok");
        assertEquals("MainActivity", d.shown());
    }

    @Test
    public void forgotPasswordRefusesAnUnknownNumber() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("tap tv_forget_pwd");
        d.step("type et_phonenumber 13900000009");
        d.step("tap tv_validate_code");
        assertEquals("此号码还未注册!", d.toast());
        // An unregistered number is refused before any code is sent.
        assertEquals(null, smsCode("13900000009"));
    }
}
