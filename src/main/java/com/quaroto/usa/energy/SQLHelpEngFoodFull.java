/*
 * Creates the SQLite database "myDBenergy_en" at version 1, with table "com_energy_en" keyed by
 * "_id" that holds food records: title, protein, fat, carbon, kkal, barcode, weight, sugar, water
 * and tag, all stored as text. onUpgrade is empty, so a version change adds no columns to an
 * existing table.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpEngFoodFull extends SQLiteOpenHelper {

    public static final String TABLE_COMMENTS = "com_energy_en";
    public static final String COLUMN_ID="_id";
    public static final String COLUMN_COMMENT="title";
    private static final String LOG_TAG = null;

    private static final String DATABASE_CREATE = "create table " + TABLE_COMMENTS + "(" +
            COLUMN_ID + " integer primary key ,"
            + COLUMN_COMMENT + " text ," +
            " protein text " +
            ",fat text " +
            ",carbon text, " +
            "kkal text, " +
            "barcode text, weight text, sugar text, water text, tag text);";

    public SQLHelpEngFoodFull(Context context) {
        // Version 1; the database and its table are built only the first time the database is
        // opened.
        super(context, "myDBenergy_en", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
