/*
 * Static, mutable holder for an unread flag and two string prefixes.
 */
package com.tallenor.net;

public final class UnreadPrefs {
    public static boolean unreadFlag = false;
    public static String jmtgUnreadPrefix ="UNREAD_JMTG_PRE";
    public static String sbtqUnreadPrefix ="UNREAD_SBTQ_PRE";

}
