package com.tallenor.h5tmp;

import com.tallenor.driver.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H5ScratchTest {
    @Test public void a() { run(); }
    @Test public void b() { run(); }
    private void run() {
        AppDriver d = AppDriver.start();
        System.out.println("SCR1 " + d.screen());
        System.out.println("SCR2 " + d.step("type et_phonenumber 13800000001"));
        System.out.println("SCR3 " + d.step("type et_password 123456"));
        System.out.println("SCR4 " + d.step("tap btn_login_ok"));
    }
}
