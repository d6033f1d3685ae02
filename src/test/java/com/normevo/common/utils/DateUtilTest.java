/*
 * Checks that DateUtil writes a date in compact year-to-second form with 24-hour hours.
 */
package com.normevo.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.GregorianCalendar;

public class DateUtilTest {

    @Test
    public void compactTimestampKeepsAfternoonHours() throws Exception {
        // GregorianCalendar months start at 0, so 7 is August.
        assertEquals("20130816133244", DateUtil.dataToString(
                new GregorianCalendar(2013, 7, 16, 13, 32, 44).getTime(), DateUtil.DATE_TYPE_SECOND));
    }
}
