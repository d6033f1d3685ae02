package com.tallenor.activity;

import android.widget.ListView;
import com.tallenor.driver.AppDriver;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class H3ScratchTest {
    @Test
    public void more() {
        AppDriver d = AppDriver.signIn("13800000001", "123456");
        ListView l = d.view("lv_fragment_notice");
        System.out.println("H3 count=" + l.getCount() + " first=" + l.getFirstVisiblePosition() + " last=" + l.getLastVisiblePosition() + " h=" + l.getHeight() + " children=" + l.getChildCount() + " inTouch=" + l.isInTouchMode());
        d.step("more lv_fragment_notice");
        System.out.println("H3 count=" + l.getCount() + " first=" + l.getFirstVisiblePosition() + " last=" + l.getLastVisiblePosition() + " layoutReq=" + l.isLayoutRequested());
        d.step("wait");
        System.out.println("H3 count=" + l.getCount() + " first=" + l.getFirstVisiblePosition() + " last=" + l.getLastVisiblePosition() + " layoutReq=" + l.isLayoutRequested());
        System.out.println("H3 " + d.screen());
    }
}
