/*
 * Opens the SQLite database "myDB_stat" at schema version 5 and defines its com_stat table.
 * onCreate runs only when the database file does not yet exist and creates the table with every
 * column listed. When an existing file has a lower version, SQLiteOpenHelper calls onUpgrade,
 * which adds columns with ALTER TABLE.
 */
package com.quaroto.usa.energy.old.threads;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SQLHelp extends SQLiteOpenHelper{
	

	
	private static final String LOG_TAG = null;
	public static final String COLUMN_ID = "_id";
	public static final String TABLE_COMMENTS = "com_stat";
	
	public static final String COLUMN_COMMENT = "weight";
	
	/**
	 * Every column is text except the integer _id primary key and the integer dprot, dfat and
	 * dcarb columns.
	 */
	private static final String DATABASE_CREATE = "create table "
		      + TABLE_COMMENTS + "(" + COLUMN_ID
		      + " integer primary key ," + COLUMN_COMMENT
		      + " text ," + "daily"
			  + " text, dprot integer, dfat integer, dcarb integer ," + "product"
			  + " text ," + "kkal" 
			  + " text ,"+ "protein"
			  + " text, "+ "carbon"
			  + " text, "+ "fat"
			  + " text, "+ "masa"
			  + " text, "+ "date"
			  + " text, "+ "tm"
			  + " text, "+ "sugar"
			  + " text, "+ "water"
		      + " text);";
	
	public SQLHelp(Context context) {
		  super(context, "myDB_stat", null, 5);
		  
		 
		 }
	
	public void onCreate(SQLiteDatabase db) {
	    Log.d(LOG_TAG, "--- onCreate database ---");
	    // create table
	    db.execSQL(DATABASE_CREATE);
	}

	 @Override
	  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	      // The blocks run in order and are not exclusive. With the constructor's version 5, an
	      // upgrade from 1 adds tm, dieta and then the five columns at the end; an upgrade from
	      // any other version skips tm and adds the rest.
	      if ((newVersion >= 2) && (oldVersion == 1))
		  {
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN tm text");
		  }
	      
	      if (newVersion > 4)
		  {
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN dieta text");
		  }
	      
	      if (newVersion > oldVersion)
		  {
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN sugar text");
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN water text");
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN dcarb integer");
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN dfat integer");
	    	  db.execSQL("ALTER TABLE com_stat ADD COLUMN dprot integer");
		  }
	 }
}
