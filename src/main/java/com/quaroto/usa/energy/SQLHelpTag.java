/*
 * Opens an Android SQLite database holding one table of food tags. Each row has an integer id, a
 * tag and a title. The table is created the first time the database is opened.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpTag extends SQLiteOpenHelper{

    public static final String TABLE_COMMENTS = "com_food";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_COMMENT = "tag";

    private static final String DATABASE_NAME = "com.db";
    private static final int DATABASE_VERSION = 1;

    private static final String LOG_TAG =null;
    // Указываем комманды создания всех таблиц
    private static final String DATABASE_CREATE = "create table "
            + TABLE_COMMENTS + "(" + COLUMN_ID
            + " integer primary key ," + COLUMN_COMMENT + " text , title text);";

    public SQLHelpTag(Context context) {
        // The file opened is named myDBfood, not the value of DATABASE_NAME. With version 1,
        // onCreate runs only when that file does not yet exist.
        super(context, "myDBfood", null, DATABASE_VERSION);
    }

    // Вызывается при создании базы данных
    @Override
    public void onCreate(SQLiteDatabase database) {
        Log.d(LOG_TAG, "--- onCreate database ---");
        database.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

}
