/*
 * Room DAO for the konstrtime2 table, whose latest row by day is read either once or as LiveData,
 * written with REPLACE, and cleared all at once.
 */
package com.quaroto.usa.energy.dblib

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quaroto.usa.energy.konstr.KonstrTime2

@Dao
interface ListItemSettTime {

    /**
     * DATE(date) cuts each value to its day, so rows on the same day tie and either one may be
     * returned. A value SQLite cannot parse as a date becomes NULL and sorts last in descending
     * order.
     */
    @Query("SELECT * FROM konstrtime2 ORDER BY DATE(date) DESC LIMIT 1")
    fun getLiveKonstrTime(): LiveData<List<KonstrTime2>>

    /**
     * Runs the same query once. No builder here allows main-thread queries, so Room throws if this
     * runs on the main thread.
     */
    @Query("SELECT * FROM konstrtime2 ORDER BY DATE(date) DESC LIMIT 1")
    fun getKonstrTime(): List<KonstrTime2>?

    @Query("SELECT * FROM konstrtime2 WHERE id IN (:ids)")
    fun findByIds(ids: Array<Long?>?): List<KonstrTime2?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun updateTime(parametrs: KonstrTime2?): Long

    /**
     * Each returned entry is the rowid stored for the input element at the same position.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrItemParametrs(parametrs: List<KonstrTime2?>?): Array<Long?>?

    @Delete
    fun deleteParametrs(parametrs: KonstrTime2?)

    /**
     * Deletes every row of konstrtime2.
     */
    @Query("DELETE FROM konstrtime2")
    fun clearTableWeight()

}
