/*
 * Opens the SQLite database myDBenergy at schema version 5 and creates the com_energy table, in
 * which every column except the integer key _id is text. Existing databases are moved forward in
 * onUpgrade.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpFoodFull extends SQLiteOpenHelper {

    private  static final String LOG_TAG = null;

    /**
     * Because every value column is text, numbers go in and come out as strings. Sugar and water
     * are already part of this statement, so a fresh install needs no upgrade step.
     */
    private static final String DATABASE_CREATE =
            "create table com_energy(_id integer primary key ,title text ,image text ,text text, protein text ,fat text ,carbon text, tag text, kallor text, sugar text, water text, barcode text, weight text);";

    public static final String TABLE_COMMENTS = "com_energy";
    public static final String COLUMN_COMMENT = "title";

    public static final String COLUMN_ID = "_id";


    public SQLHelpFoodFull(Context context) {
        super(context, "myDBenergy", null, 5);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");

        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a database stored at version 4 gets the sugar and water columns added. Any other
        // old version passes through with its table unchanged.
        if (oldVersion == 4) {
            Log.i("newVersion", " onUpgrade: " + TABLE_COMMENTS +": " + newVersion);
            Log.i("newVersion", " onUpgrade: " + TABLE_COMMENTS +": " + oldVersion);

            db.execSQL("ALTER TABLE "+ SQLHelpFoodFull.TABLE_COMMENTS +" ADD COLUMN sugar text");
            db.execSQL("ALTER TABLE "+ SQLHelpFoodFull.TABLE_COMMENTS +" ADD COLUMN water text");
        }
}
}
