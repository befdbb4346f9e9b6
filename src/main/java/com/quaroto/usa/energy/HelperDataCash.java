/*
 * Reads per-date row counts from the com_stat table for the calling activity. ByDaysResult opens a
 * database through SQLHelp and runs one grouped query. It builds one BasketKonstr per result row
 * and closes the cursor and database before returning.
 */
package com.quaroto.usa.energy;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class HelperDataCash {

	
	private Activity activity;
		public HelperDataCash(Activity act)
		{
			this.activity = act;
		}
		
		
		/**
		 * One BasketKonstr per distinct date in com_stat, holding the date and its row count,
		 * largest count first.
		 */
		public ArrayList<BasketKonstr> ByDaysResult()
		{
			ArrayList<BasketKonstr> list = new ArrayList<BasketKonstr>();
			SQLHelp SQL = new SQLHelp(this.activity);
		 	SQLiteDatabase sql = SQL.getWritableDatabase();
		 	Cursor mCursor = sql.rawQuery("SELECT date, COUNT(*) AS Total FROM com_stat " +
		 			"GROUP BY date ORDER BY Total DESC", null); 
		 	// An empty table leaves moveToFirst false, giving an empty list.
		 	if (mCursor.moveToFirst()) 
		 	{
				// Column indexes are looked up once, before the loop.
				final int icolumnIndexProduct = mCursor   .getColumnIndex("date");
				final int icolumnIndexTotal = mCursor   .getColumnIndex("Total");
				
				do 
				{
					list.add(new BasketKonstr(mCursor.getString(icolumnIndexProduct), mCursor.getInt(icolumnIndexTotal)));
		 			
				}while (mCursor.moveToNext());
			}
		 	mCursor.close();
		 	sql.close();
		 	
			return list;
		}
}
