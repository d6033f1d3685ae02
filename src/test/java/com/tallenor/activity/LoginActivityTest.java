/*
 * Tests LoginActivity, which is reached by logging out from 教会信息, and the forgot-password flow it
 * opens in RegisterActivity. loggedOut() gives each test a fresh sign-in and logout;
 * forgotUpToPasswords() walks the code check up to the password rows. login() calls StubServer
 * directly, so the tests can check which password the server holds independently of the screens.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tallenor.driver.AppDriver;
import com.tallenor.stub.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11 a, b: the sign-in screen after logout and its forgot-password screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Returns the code field of a direct LOGIN call for the seeded manager number; the tests
     * expect 0 for the password the server currently holds.
     */
    private static int login(String password) throws Exception {
        return StubServer.call("LOGIN", new JSONObject().put("mobile", "13800000001").put("userPwd", password))
                .getInt("code");
    }

    /** Signs in as the manager and logs out from 教会信息. */
    private static AppDriver loggedOut() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        d.step("tap 教会信息");
        // Logging out lands on LoginActivity rather than on the LoginOrRegisterActivity shown at
        // first start.
        d.step("tap btn_activity_church_info_loginout");
        assertEquals("LoginActivity", d.shown());
        return d;
    }

    @Test
    public void signsInWithASpacedPhone() {
        AppDriver d = loggedOut();
        d.step("type et_activity_login_phone 13800000001");
        // The field regroups eleven digits with spaces, 3-4-4, as they are typed.
        assertEquals("138 0000 0001", d.text("et_activity_login_phone"));
        d.step("type et_activity_login_pwd 12345");
        assertFalse(d.view("btn_activity_login_login").isEnabled());
        d.step("type et_activity_login_pwd 123456");
        assertTrue(d.view("btn_activity_login_login").isEnabled());
        d.step("tap btn_activity_login_login");
        assertEquals("MainActivity", d.shown());
    }

    @Test
    public void signsInAUserWithNoChurchToTheCityChoice() {
        AppDriver d = loggedOut();
        d.step("type et_activity_login_phone 13800000002");
        d.step("type et_activity_login_pwd 123456");
        d.step("tap btn_activity_login_login");
        assertEquals("LocationSelectFirstActivity", d.shown());
    }

    @Test
    public void phoneAndPasswordRules() {
        AppDriver d = loggedOut();
        d.step("type et_activity_login_phone 138a");
        // A letter is refused with a toast and dropped, leaving only the digits typed so far.
        assertEquals("帐号只能为数字", d.toast());
        assertEquals("138", d.text("et_activity_login_phone"));

        d.step("type et_activity_login_phone 138  0000 001"); // 13 characters, 10 digits
        assertEquals("手机号码格式错误", d.toast());

        d.step("type et_activity_login_phone 13800000001");
        d.step("type et_activity_login_pwd 654321");
        d.step("tap btn_activity_login_login");
        assertEquals("LoginActivity", d.shown());
        assertEquals("用户名或密码错误", d.toast());
        d.step("type et_activity_login_phone 13800000002"); // the number can be corrected after a refused sign-in
        // The type step requests focus itself, so this holds only if the field is still focusable
        // after the refused sign-in.
        assertTrue(d.view("et_activity_login_phone").hasFocus());
    }

    /** From 忘记密码 to the code; returns the driver on the password rows. */
    private static AppDriver forgotUpToPasswords() throws Exception {
        AppDriver d = loggedOut();
        d.step("tap tv_activity_login_remenberPwd");
        assertEquals("RegisterActivity", d.shown());
        // The code button is disabled until a full number is in the field.
        assertFalse(d.view("btn_reg_validate_code").isEnabled());
        d.step("type et_reg_phone_number 13800000001");
        assertEquals("138 0000 0001", d.text("et_reg_phone_number"));
        assertTrue(d.view("btn_reg_validate_code").isEnabled());
        d.step("tap btn_reg_validate_code");
        d.step("type et_reg_phone_number 13800000002"); // the code went to another number
        // smsCode reads the code StubServer recorded for the first number, which does not match
        // the second number now in the field.
        d.step("type et_reg_phone_validate_code " + RegisterTest.smsCode("13800000001"));
        assertEquals("验证码错误！", d.toast());
        d.step("type et_reg_phone_number 13800000001");
        d.step("type et_reg_phone_validate_code " + RegisterTest.smsCode("13800000001"));
        // The password rows appear only after the code matches the number in the field.
        assertEquals(View.VISIBLE, d.activity().findViewById(com.tallenor.church.R.id.rl_reg_pwd2).getVisibility());
        return d;
    }

    @Test
    public void forgotPasswordStoresTheNewPasswordAndSignsIn() throws Exception {
        AppDriver d = forgotUpToPasswords();
        d.step("type et_reg_pwd abc123");
        d.step("type et_reg_pwd2 abc123");
        d.step("tap btn_reg_ok");
        assertEquals("LoginActivity", d.shown());
        // The new password has reached the server: a direct LOGIN with it returns 0.
        assertEquals(0, login("abc123"));

        d.step("type et_activity_login_phone 13800000001");
        d.step("type et_activity_login_pwd abc123");
        d.step("tap btn_activity_login_login");
        assertEquals("MainActivity", d.shown());
    }

    @Test
    public void forgotPasswordRules() throws Exception {
        AppDriver d = forgotUpToPasswords();
        // Each row is a password, its repeat, and the toast expected: too short, letters only, a
        // special character, and two entries that differ.
        String[][] cases = {{"abc12", "abc12", "密码不能少于6位"}, {"abcdef", "abcdef", "密码要包含英文字母和数字"},
                {"abc12!", "abc12!", "密码不能包含特殊字符"}, {"abc123", "abc124", "两次密码输入不一致"}};
        for (String[] c : cases) {
            d.step("type et_reg_pwd " + c[0]);
            d.step("type et_reg_pwd2 " + c[1]);
            d.step("tap btn_reg_ok");
            assertEquals(c[2], d.toast());
        }
        // Every case is refused, so the screen stays on RegisterActivity.
        assertEquals("RegisterActivity", d.shown());
        assertEquals(0, login("123456")); // the old password still holds
    }
}
