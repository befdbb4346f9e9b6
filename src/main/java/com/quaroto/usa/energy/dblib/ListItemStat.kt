/*
 * Room DAO over listitemstat, in which each logged food entry holds a date, a product and its
 * kkal, protein, fats, carbohydr and massa values. It reads single days, date ranges, the list of
 * logged dates, per-category day totals and usage counts, some of them joined to listparametrs on
 * idbase. Entries are written with REPLACE. Dates are compared as text and through SQLite date(),
 * so they must be stored as YYYY-MM-DD text for the range filters and ordering to hold.
 */
package com.quaroto.usa.energy.dblib

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quaroto.usa.energy.ktln.StatisticKonstrExport

@Dao
interface ListItemStat {

    /**
     * When a day has several rows, the one with the largest rowid, the last inserted, is returned.
     */
    @Query("SELECT * from listitemstat WHERE date = :date ORDER BY RowId DESC LIMIT 1")
    fun getDayResultItem(date: String): StatisticKonstrExport

    /**
     * Room deletes the row whose primary key matches the given entity. A null argument deletes
     * nothing.
     */
    @Delete
    fun deleteParametrs(parametrs: StatisticKonstrExport?)

    /**
     * LIMIT 1 leaves at most one element: the earliest logged date, or an empty list when the
     * table is empty.
     */
    @get:Query("SELECT date FROM(SELECT date FROM listitemstat GROUP BY date ORDER BY date ) ORDER BY date LIMIT 1")
    val allDate: MutableList<String>?

    @Query("SELECT date from listitemstat WHERE date >= date(:dtLast,'-21 days') GROUP by date ORDER BY date DESC LIMIT 21")
    fun getLastDate(dtLast: String): MutableList<String>?

    @Query("SELECT * from listitemstat WHERE idbase = :date GROUP BY idbase ORDER BY RowId DESC LIMIT 5000")
    fun getParametrById(date: Long): StatisticKonstrExport?

    @Query("SELECT * from listitemstat ORDER BY timeAT DESC LIMIT 7000")
    fun getListAllParametrs(): List<StatisticKonstrExport?>?

    @Query("SELECT l.*,b.idbase,b.title,b.kkal,b.protein,b.fats,b.carbohydr,b.massa,count(l.idbase) as popular FROM listitemstat l INNER JOIN listparametrs b ON l.idbase = b.idbase WHERE l.title LIKE :prod ORDER BY popular DESC LIMIT 1")
    fun getProdByTitle(prod: String): StatisticKonstrExport

    /**
     * GROUP BY RowId keeps every row. Room maps only the first one, the row with the greatest
     * timeAT, into the single result.
     */
    @get:Query("SELECT idbase,dateAT,timeAT,date,category,product,kkal,protein,carbohydr,fats,massa,NULL FROM listitemstat GROUP BY RowId ORDER BY timeAT DESC")
    val productById: StatisticKonstrExport?

    @Query("SELECT idbase,timeAT,date,product,kkal,protein,fats,carbohydr,massa,prefered FROM listitemstat WHERE date BETWEEN date(:date_to) AND date(:date_now) GROUP by idbase ORDER BY timeAT DESC")
    fun getStatByBetweenDate(date_to: String, date_now: String): List<StatisticKonstrExport?>?

    @Query("SELECT idbase,dateAT,timeAT,date,category,product,kkal,protein,carbohydr,fats,massa,NULL FROM listitemstat WHERE date = :date GROUP BY RowId ORDER BY timeAT DESC")
    fun getStatByDate(date: String): List<StatisticKonstrExport>?

    @Query("SELECT date,kkal,protein,fats,carbohydr FROM listitemstat GROUP by date ORDER BY DATE DESC LIMIT 20")
    fun getLastDaysStat(date: String): LiveData<List<StatisticKonstrExport?>?>?

    @get:Query("SELECT * FROM(SELECT idbase,sum(kkal) AS kkal,sum(protein) AS protein,sum(fats) AS fats,sum(carbohydr) AS carbohydr,sum(massa)AS massa FROM listitemstat) pr LEFT JOIN listitemstat t USING(idbase) GROUP BY idbase")
    val lastProd: LiveData<StatisticKonstrExport>?

    @Query("SELECT idbase,date,category,product,SUM(kkal) AS kkal,SUM(protein) AS protein,SUM(fats) AS fats,SUM(carbohydr) AS carbohydr, " +
            "SUM(massa) AS massa,NULL FROM listitemstat WHERE date = :date GROUP BY category")
    /**
     * The sums are computed per category for one day. Only the first result row, one category's
     * totals, reaches the LiveData, which Room refreshes when listitemstat changes.
     */
    fun getDayResult(date: String): LiveData<StatisticKonstrExport>?

    @Query("SELECT idbase,date,category,product,SUM(kkal) AS kkal,SUM(protein) AS protein,SUM(fats) AS fats,SUM(carbohydr) AS carbohydr," +
            "SUM(massa) AS massa,NULL FROM listitemstat WHERE date = :date GROUP BY category")
    /**
     * Computes the same per-category sums once and blocks the caller. It returns null when the day
     * has no rows.
     */
    fun getDayResultAsync(date: String): StatisticKonstrExport?

    @Query("SELECT l.timeAT, l.category,l.idbase, l.product, b.kkal, b.protein, b.fats, b.carbohydr, b.massa, l.prefered,b.idbase,b.title," +
            "b.kkal,b.protein,b.fats,b.carbohydr,b.massa, COUNT(l.idbase) AS Total FROM listitemstat l INNER JOIN listparametrs b " +
            "ON l.idbase = b.idbase WHERE l.date >= date('now','-21 day') GROUP BY b.idbase ORDER BY Total,timeAT DESC")
    /**
     * date('now','-21 day') is computed by SQLite in UTC, so close to midnight the window can
     * differ by a day from the user's local date.
     */
    fun findFavorite(): List<String>

    /**
     * Both date filters use the current UTC date from SQLite, not a date passed in by the caller.
     */
    @Query("SELECT s.*,sT.Total FROM(SELECT l.timeAT,l.category,l.idbase,l.product,l.kkal,l.protein,l.fats,l.carbohydr,l.massa,l.prefered FROM listitemstat l WHERE " +
            "date = date('now','-20 days')) s INNER JOIN(SELECT idbase as popid,Count(idbase) as Total FROM listitemstat WHERE date > date('now','-20 days') GROUP BY idbase LIMIT 10) sT " +
            "ON s.idbase = sT.popid")
    fun popular_id(): List<PopID>



    /**
     * Returns the rowid of the stored entry. REPLACE first deletes any row with the same key, so
     * the entry can get a new rowid.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrStat(parametrs: StatisticKonstrExport?): Long

    /**
     * The returned array holds the rowid of each input element, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrItemParametrs(parametrs: List<StatisticKonstrExport?>?): Array<Long?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrItem(parametrs: StatisticKonstrExport?)

    /**
     * Only the first row of the outer result is mapped, which is the row with the earliest date.
     */
    @Query("SELECT timeAT,date,Product FROM (SELECT t.timeAT,t.date,t.product FROM( SELECT * FROM (SELECT timeAT,date,Product,sum(n) from (Select timeAT,date,Product,count(*) as n FROM listitemstat GROUP BY idbase ORDER BY date ASC LIMIT 5) UNION ALL select timeAT,date,Product,count(*) as m FROM listitemstat GROUP BY idbase ORDER BY date ASC LIMIT 5) GROUP BY Product ORDER BY date ASC) t) ORDER BY date ASC;")
    fun lastProdItem():StatisticKonstrExport?


    @Query("DELETE FROM listitemstat")
    fun clearTableStat()
}
