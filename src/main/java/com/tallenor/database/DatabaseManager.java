/*
 * Lazy singleton that builds one DatabaseHelper for txtc.db at version 2 and hands out its
 * writable database.
 */
package com.tallenor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库管理器
 */
public final class DatabaseManager {

    private static DatabaseManager instance = null;
    private static DatabaseHelper helper = null;
    /**
     * Raising this makes an existing database run the helper's onUpgrade, which drops tab_city.
     */
    private static int version = 2;  //版本号

    private DatabaseManager(Context context) {
        helper = new DatabaseHelper(context, "txtc.db", null, version);
    }

    public static DatabaseManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        } else {
            // Only the first caller's context is kept; contexts passed on later calls are ignored.
            instance = new DatabaseManager(context);
            return instance;
        }
    }

    public final SQLiteDatabase getDatabase() {
        return helper != null ? helper.getWritableDatabase() : null;
    }
}
