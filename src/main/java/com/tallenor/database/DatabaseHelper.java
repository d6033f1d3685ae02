/*
 * Open helper whose onCreate builds nothing and whose onUpgrade drops tab_city without recreating
 * it.
 */
package com.tallenor.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接辅助类
 */
public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                          int version) {
        // The factory argument is ignored; null is always passed, so the default cursor is used.
        super(context, name, null, version);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            db.execSQL("drop table if exists tab_city");
        }
    }
}
