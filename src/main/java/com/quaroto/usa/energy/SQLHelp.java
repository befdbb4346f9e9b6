/*
 * Manages the SQLite database "myDB_stat", whose single table "com_stat" holds entries with a
 * product, its nutrient values as text, date and time fields, and integer daily protein, fat and
 * carb values. onCreate builds the whole current schema in one statement. onUpgrade adds columns
 * to databases made at older versions, and for its last five additions it checks table_info first
 * so an existing column is not added twice.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelp extends SQLiteOpenHelper {

    public static final String TABLE_COMMENTS = "com_stat";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_COMMENT = "weight";
    private static final String LOG_TAG = null;

    private static final String DATABASE_CREATE = "create table "
            + TABLE_COMMENTS + "(" + COLUMN_ID + " integer primary key ,"
            + COLUMN_COMMENT + " text ,daily text, dprot integer, dfat integer, dcarb integer" +
            " ,product text ,kkal text ,protein text, carbon text, fat text, masa text," +
            " date text, tm text, sugar text, water text);";

    public SQLHelp(Context context) {
        // Version 5. Raising it makes SQLiteOpenHelper call onUpgrade on existing databases.
        super(context, "myDB_stat", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only databases created before version 2 get the "tm" column here.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN tm text");

        }
        if (newVersion > 4) {
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dieta text");
        }

        // SQLiteOpenHelper calls onUpgrade only when the new version is higher, so this block runs
        // on every upgrade, and hasColumn skips columns that are already present.
        if (newVersion >oldVersion){

            if (!hasColumn(db, "sugar")) db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN sugar text");
            if (!hasColumn(db, "water")) db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN water text");
            if (!hasColumn(db, "dcarb")) db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dcarb integer");
            if (!hasColumn(db, "dfat")) db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dfat integer");
            if (!hasColumn(db, "dprot")) db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dprot integer");
        }
    }

    private static boolean hasColumn(SQLiteDatabase db, String column) {
        Cursor c = db.rawQuery("PRAGMA table_info(" + TABLE_COMMENTS + ")", null);
        try {
            while (c.moveToNext()) {
                if (column.equals(c.getString(c.getColumnIndex("name")))) return true;
            }
            return false;
        } finally {
            c.close();
        }
    }
}
