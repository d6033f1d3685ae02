/*
 * Robolectric unit tests of AppUtils' static helpers. They cover JSON parsers that return null on
 * null or malformed text, and CommonEntity keeping its "object" field as JSON text for a second,
 * type-specific parse. They also cover phone number spacing and checks, the fast-click guard, and
 * date and text formatting. The Robolectric runner supplies a working EditText and SystemClock for
 * the input and timing cases.
 */
package com.tallenor.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.widget.EditText;

import com.tallenor.entity.CommonEntity;
import com.tallenor.entity.LeaveMsgEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void parsersReturnNullForNullOrBadJson() {
        assertNull(AppUtils.parseCommonEntity(null));
        assertNull(AppUtils.parseCommonEntity("<html>502</html>"));
        assertNull(AppUtils.parseUserInfo(null));
        assertNull(AppUtils.parseLeaveMsg("{broken"));
        assertNull(AppUtils.parseChurchList(null));
        assertNull(AppUtils.parseBelieverList("{\"not\":\"an array\"}"));
        assertNull(AppUtils.parseChurchManagerChooses(null));
        assertNull(AppUtils.parseCity("x"));
        // splitJsonArray answers null or non-array text with an empty array rather than null.
        assertEquals(0, AppUtils.splitJsonArray(null).length);
        assertEquals(0, AppUtils.splitJsonArray("oops").length);
    }

    @Test
    public void commonEntityKeepsObjectAsJsonText() {
        CommonEntity list = AppUtils.parseCommonEntity("{\"code\":0,\"desc\":\"ok\",\"object\":[{\"ptId\":3}],\"totalSize\":7}");
        assertEquals(0, list.getCode());
        assertEquals("ok", list.getDesc());
        assertEquals(7, list.getTotalSize());
        // getObject returns the "object" field as JSON text, which the proclamation parser then
        // reads; a number comes back as "12" and a missing field as null.
        assertEquals(3, AppUtils.parseChurchProclamations(list.getObject()).get(0).getPtId());
        assertEquals("12", AppUtils.parseCommonEntity("{\"code\":0,\"object\":12}").getObject());
        CommonEntity failed = AppUtils.parseCommonEntity("{\"code\":-1,\"desc\":\"timeout\"}");
        assertEquals(-1, failed.getCode());
        assertNull(failed.getObject());
        assertArrayEquals(new String[]{"{\"a\":1}", "{\"a\":2}"}, AppUtils.splitJsonArray("[{\"a\":1},{\"a\":2}]"));
    }

    @Test
    public void leaveMsgParsesNestedChats() {
        LeaveMsgEntity e = AppUtils.parseLeaveMsg("{\"code\":0,\"object\":[{\"msId\":5,\"hasRead\":1,\"msgContent\":\"hi\","
                + "\"chatBeans\":[{\"chatId\":9,\"sendUserId\":2,\"anContent\":\"yes\"}]},{\"msId\":4}]}");
        List<LeaveMsgEntity.GroupEntity> groups = e.getObject();
        assertEquals(2, groups.size());
        assertEquals(5, groups.get(0).getMsId());
        assertEquals("yes", groups.get(0).getChatBeans().get(0).getAnContent());
        assertEquals(9, groups.get(0).getChatBeans().get(0).getChatId());
        // A group without a chatBeans key gets an empty list, not null.
        assertTrue(groups.get(1).getChatBeans().isEmpty());
    }

    @Test
    public void phoneInputIsSpacedAndChecked() {
        EditText et = new EditText(context);
        et.setText("13812345678");
        // The 11 digits are split 3-4-4 with spaces.
        AppUtils.formatSpacedInput(et.getText(), 0, 0, et);
        assertEquals("138 1234 5678", et.getText().toString());

        et.setText("1381234");
        et.setSelection(4);
        // With the cursor after "1381", a space goes in at index 3, so the cursor moves one place
        // right, from 4 to 5.
        AppUtils.formatSpacedInput(et.getText(), 3, 0, et);
        assertEquals("138 1234", et.getText().toString());
        assertEquals(5, et.getSelectionEnd());

        // The letter and the dash are dropped; the digits and the space stay.
        assertEquals("138 12", AppUtils.removeIllegalFileChars("1a38 -12"));
        // Only 11 unspaced digits pass: ten digits fail, and so does the spaced form.
        assertTrue(AppUtils.isPhoneNumber("13812345678"));
        assertFalse(AppUtils.isPhoneNumber("1381234567"));
        assertFalse(AppUtils.isPhoneNumber("138 1234 5678"));
    }

    @Test
    public void fastClickBlocksWithinHalfASecond() {
        // The first call only sets the time of the last click, and its answer is ignored. After
        // that, a call 600 ms later passes, one 100 ms after that is blocked, and one another 500
        // ms later passes.
        AppUtils.isFastClick();
        SystemClock.sleep(600);
        assertFalse(AppUtils.isFastClick());
        SystemClock.sleep(100);
        assertTrue(AppUtils.isFastClick());
        SystemClock.sleep(500);
        assertFalse(AppUtils.isFastClick());
    }

    @Test
    public void datesAndTextAreFormatted() {
        // formatDate keeps the date part, and formatDateChinese drops leading zeros (03 to 3, 05
        // to 5). restoreNewlines turns a backslash followed by n into a line break. Both
        // formatDate and restoreNewlines give "" for null.
        assertEquals("2024-03-05", AppUtils.formatDate("2024-03-05 08:09:10"));
        assertEquals("", AppUtils.formatDate(null));
        assertEquals("2024年3月5日", AppUtils.formatDateChinese("2024-03-05 08:09:10"));
        assertEquals("a\nb", AppUtils.restoreNewlines("a\\nb"));
        assertEquals("", AppUtils.restoreNewlines(null));
    }
}
