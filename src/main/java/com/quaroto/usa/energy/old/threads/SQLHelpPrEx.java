/*
 * Opens the SQLite database "prod_xf" at version 1 and creates the prod_b table on first creation.
 * All nine columns are VARCHAR, which SQLite stores with text affinity, and none is a key. IF NOT
 * EXISTS keeps the statement from failing if the table already exists, and onUpgrade is empty.
 */
package com.quaroto.usa.energy.old.threads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpPrEx extends SQLiteOpenHelper {
	

	
	private static final String LOG_TAG = null;

	
	private static final String DATABASE_CREATE = "CREATE TABLE IF NOT EXISTS prod_b " +
            "(product VARCHAR, " + "prot" + " VARCHAR, " + "fat" + " VARCHAR, " + "carbon" + " VARCHAR, " +
			"kkal" + " VARCHAR, " + "info" + " VARCHAR, " + "water" + " VARCHAR, " + "glic" + " VARCHAR, " +
			"sugar" + " VARCHAR);";
			
	
	public SQLHelpPrEx(Context context) {
		  super(context, "prod_xf", null, 1);
		  
		 
		 }
	
	public void onCreate(SQLiteDatabase db) {
	    Log.d(LOG_TAG, "--- onCreate database ---");
	    // create table
	    db.execSQL(DATABASE_CREATE);
	}

	 @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	 }
}
