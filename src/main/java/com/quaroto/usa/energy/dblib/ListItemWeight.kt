/*
 * Room DAO for the weightkonstr table of dated weight entries. It reads the newest or oldest row
 * by rowid, the full list ordered by date, or a window of days before a given date, and it writes
 * with REPLACE and clears the whole table.
 */
package com.quaroto.usa.energy.dblib

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quaroto.usa.energy.old.threads.WeightKonstr

@Dao
interface ListItemWeight {

   /**
    * Newest here means inserted last (by rowid), not latest by date. The LiveData list holds at
    * most one element.
    */
   @Query("SELECT * FROM weightkonstr ORDER BY RowId DESC LIMIT 1")
    fun getLastWeiftList(): LiveData<List<WeightKonstr>>

    /**
     * date(:dt,'-21 days') moves a YYYY-MM-DD day back three weeks. GROUP BY date collapses
     * several weighings on one day into a single row, whose weight SQLite takes from one row of
     * that group.
     */
    @Query("SELECT date,weight from weightkonstr WHERE date >= date(:dt,'-21 days') GROUP by date ORDER BY DATE(date) ")
    fun getLastDaysWeight(dt: String): List<WeightKonstr?>?

    @get:Query("SELECT * FROM weightkonstr ORDER BY date ASC")
    val weightList: List<WeightKonstr>?

    @Query("SELECT date,weight from weightkonstr ORDER BY DATE(date) ")
    fun getAllWeight(): List<WeightKonstr>?

    @get:Query("SELECT * FROM weightkonstr ORDER BY RowId DESC LIMIT 1")
    val lastWeight: WeightKonstr?

    @get:Query("SELECT * FROM weightkonstr ORDER BY RowId LIMIT 1")
    val parametrById: WeightKonstr?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrListParametrs(parametrs: List<WeightKonstr?>?): Array<Long?>?

    @Delete
    fun deleteParametrs(parametrs: WeightKonstr?)

    /**
     * Deletes every row of weightkonstr.
     */
    @Query("DELETE FROM weightkonstr")
    fun clearTableWeight()

    /**
     * A row with the same key is replaced, and null writes nothing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrItemParametrs(parametrs: WeightKonstr?)


}
