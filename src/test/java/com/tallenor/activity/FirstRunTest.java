/*
 * Tests the first launch and signing in through AppDriver.start, which waits past the splash and
 * lands on the sign-in screen. The tests type into its fields, check when the login button
 * enables, and read back through AppUtils what the app saved. Values AppUtils saved carry across a
 * second AppDriver.start in the same test, even though start resets StubServer's store; the
 * saved-account case depends on this.
 */
package com.tallenor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.tallenor.driver.AppDriver;
import com.tallenor.fragment.MsgFragmentTest;
import com.tallenor.net.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Issue 2 a, b: the splash and signing in on the first tab. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {

    /**
     * The context passed to AppUtils to read and write what the app saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void splashOpensSignInFirstThenSignsInWithTheSavedAccount() {
        AppDriver d = AppDriver.start();
        assertEquals("LoginOrRegisterActivity", d.shown());
        d.step("type et_phonenumber 13800000001");
        d.step("type et_password 123456");
        d.step("tap btn_login_ok");
        assertEquals("MainActivity", d.shown());

        // the next start signs in with the saved account
        assertEquals("MainActivity", AppDriver.start().shown());

        // a saved password the server no longer takes: the sign-in screen with the server's message
        AppUtils.saveUserPwd(app, "000000");
        d = AppDriver.start();
        assertEquals("LoginOrRegisterActivity", d.shown());
        assertEquals("用户名或密码错误", d.toast());
    }

    @Test
    public void signsInOnTheFirstTab() {
        AppDriver d = AppDriver.start();
        Activity host = d.activity();
        d.step("type et_phonenumber 13800000001");
        // Five characters are too short: the button stays disabled until the sixth is typed.
        d.step("type et_password 12345");
        assertFalse(d.view("btn_login_ok").isEnabled());
        d.step("type et_password 123456");
        assertTrue(d.view("btn_login_ok").isEnabled());
        d.step("tap cb_auto_login");
        // The checkbox writes the auto-login flag as soon as it is ticked, before any sign-in.
        assertTrue(AppUtils.isAutoLogin(app));

        d.step("tap btn_login_ok");
        assertEquals("MainActivity", d.shown());
        // The sign-in screen finishes as MainActivity opens, so back from MainActivity cannot
        // return to it.
        assertTrue(host.isFinishing());
        assertEquals(1, AppUtils.getChurchId(app));
        assertEquals("123456", AppUtils.getUserPwd(app));
    }

    @Test
    public void signInRejectsShortInputWrongPasswordAndSendsUserWithoutChurchToCities() {
        AppDriver d = AppDriver.start();
        // Ten digits are not a full number, so the button stays disabled even with a valid
        // password.
        d.step("type et_phonenumber 1380000000");
        d.step("type et_password 123456");
        assertFalse(d.view("btn_login_ok").isEnabled());

        d = AppDriver.signIn("13800000001", "654321");
        assertEquals("LoginOrRegisterActivity", d.shown());
        assertEquals("用户名或密码错误", d.toast());

        // This account has no church: the app saves its user id with churchId 0 and opens the city
        // choice.
        d = AppDriver.signIn("13800000002", "123456");
        assertEquals("LocationSelectFirstActivity", d.shown());
        assertEquals(2, AppUtils.getUserId(app));
        assertEquals(0, AppUtils.getChurchId(app));
    }

    @Test
    public void leavingWhileSigningInKeepsTheAppRunning() throws Exception {
        AppDriver d = AppDriver.start();
        d.step("type et_phonenumber 13800000001");
        d.step("type et_password 123456");
        MsgFragmentTest.holdRepliesUntilClosed(d.activity());
        // Clicked directly instead of through step, so AppDriver.settle does not run between the
        // click and the dismissal below.
        d.view("btn_login_ok").performClick();
        ShadowDialog.getLatestDialog().dismiss(); // the first back closes the progress, the second the screen
        d.step("back");
        // Null from shown() means AppDriver's stack is empty: back closed the screen and no
        // exception escaped.
        assertEquals(null, d.shown());
    }
}
