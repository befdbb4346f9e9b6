/*
 * Opens the SQLite database myDBprod at version 1 and creates com_prod, keyed by an integer id
 * column, with every other column as text.
 */
package com.quaroto.usa.energy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpProd extends SQLiteOpenHelper {

    private  static final String LOG_TAG = null;

    private static final String DATABASE_CREATE =
            "create table com_prod( id integer primary key , title text ,image text ,category text, glycemic text, kkal text, info_prod text, subdata text);";

    public static final String TABLE_COMMENTS = "com_prod";
    public static final String COLUMN_COMMENT = "title";

    /**
     * The key column is named id, not _id as in SQLHelpFoodFull. A CursorAdapter expects a column
     * named _id, so a query on this table would need an alias before such an adapter could use it.
     */
    public static final String COLUMN_ID = "id";

    public SQLHelpProd(Context context) {
        super(context, "myDBprod", null, 1);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(LOG_TAG, "--- onCreate database ---");

        // выполняем запрос
        db.execSQL(DATABASE_CREATE);
    }

    /**
     * No upgrade steps exist, so onCreate alone defines this schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
