package com.quaroto.usa.energy;

import android.content.Context;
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
        super(context, "myDB_stat", null, 5);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (newVersion == 2 && oldVersion == 1) {
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN tm text");

        }
        if (newVersion > 4) {
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dieta text");
        }

        if (newVersion >oldVersion){

            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN sugar text");
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN water text");
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dcarb integer");
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dfat integer");
            db.execSQL("ALTER TABLE "
                    + TABLE_COMMENTS + " ADD COLUMN dprot integer");
        }
    }
}
