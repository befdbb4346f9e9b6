/*
 * Builds two tables off the main thread, then reports back: a full-text search table of products,
 * and a time settings table. doInBackground opens the myDBdata and myDBprod database files
 * directly by path and creates the tables if they are absent. It copies every com_prod row into
 * foodsearch with a lowercased title, closes both databases and sets the offline preference fts to
 * 1. onPostExecute then calls the listener with 0 on the main thread.
 */
package com.quaroto.usa.energy.old.threads;

import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import com.quaroto.usa.energy.PrefHelper;
import com.quaroto.usa.energy.dblib.DataDB;
import com.quaroto.usa.energy.interf.MyListener;

public class CreateFTS extends AsyncTask
{
    private MyListener myListener;
    private PrefHelper prefHelper;

    public CreateFTS(MyListener listener) {
        myListener = listener;
    }

    @Override
    protected void onPostExecute(Object o) {
        super.onPostExecute(o);

        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        myListener.callback(0);

    }

    @Override
    protected Object doInBackground( Object[] objects)
    {

        prefHelper = new PrefHelper();

        Log.i("CreateFTS", "someTask: " );
        Log.i("CreateFTS", "someTask: " );

        DataDB.getInstance();

        SQLiteDatabase db1 = SQLiteDatabase.openOrCreateDatabase(prefHelper.getContext().getDatabasePath("myDBdata"), null);

        SQLiteDatabase db2 =  SQLiteDatabase.openOrCreateDatabase(prefHelper.getContext().getDatabasePath("myDBprod"), null);

        db2.execSQL("CREATE VIRTUAL TABLE IF NOT EXISTS foodsearch USING fts4(idbase, title, kkal)");

        db1.execSQL( "CREATE TABLE IF NOT EXISTS Time_Sett (id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                " title TEXT, time_m TEXT " +
                ", procent INTEGER, isOn INTEGER NOT NULL)");
        Log.i("CreateFTS", "VIRTUAL: " );
        // Titles are stored lowercased so that the MATCH queries in GridviewAdapterBasket, which
        // are built from lowercased search text, find them.
        db2.execSQL("INSERT INTO foodsearch (idbase, kkal,title ) SELECT idbase, kkal,LOWER(title) FROM com_prod");
        db1.close();
        db2.close();

        prefHelper.setPreferenceOffline("fts", "1");

        return null;
    }
}
