/*
 * Opens the SQLite database "myDBall" at version 1 and creates its com_all table the first time
 * the file is made. The integer id is the primary key and every other column is text. onUpgrade
 * does nothing, so raising the version would leave the existing schema as it is.
 */
package com.quaroto.usa.energy.old.threads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelpAll extends SQLiteOpenHelper{
	

	
	private static final String LOG_TAG = null;
	public static final String COLUMN_ID = "id";
	public static final String TABLE_COMMENTS = "com_all";
	
	public static final String COLUMN_COMMENT = "title";
	
	private static final String DATABASE_CREATE = "create table "
		      + TABLE_COMMENTS + "(" + COLUMN_ID
		      + " integer primary key , " + COLUMN_COMMENT
		      + " text ," + "protein"
		      + " text ," + "fat"
		      + " text, " + "carbon" + " text,"+ "kkal"
		      + " text, " + "water" + " text, " + "category"
		      + " text, " + "barcode" + " text, " + "weight"
		      + " text, " + "sugar" + " text, " + "idbase"
		      + " text);";
	
	public SQLHelpAll(Context context) {
		  super(context, "myDBall", null, 1);
		  
		 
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
