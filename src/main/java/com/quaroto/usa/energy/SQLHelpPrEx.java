/*
 * Opens a SQLite database named prod_b at version 1 and creates a table of the same name, with
 * every column VARCHAR and no primary key declared.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpPrEx extends SQLiteOpenHelper
{
    private  static final String LOG_TAG = null;
    /**
     * IF NOT EXISTS lets this statement run against a file that already holds the table without
     * failing.
     */
    private static final String DATABASE_CREATE =
            "CREATE TABLE IF NOT EXISTS prod_b" +
                    " (product VARCHAR, prot VARCHAR, fat VARCHAR, carbon VARCHAR, kkal VARCHAR, info VARCHAR, water VARCHAR, glic VARCHAR, sugar VARCHAR);";


    public SQLHelpPrEx(Context context)
    {
        super(context, "prod_b", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");

        db.execSQL(DATABASE_CREATE);
    }


    /**
     * Empty, so raising the version number would leave the existing table as it is.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
    }
}
