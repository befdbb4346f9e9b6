/*
 * Room DAO for the listparametrs food table, with lookups by idbase, category and title, inserts
 * that use different conflict rules, counts, and joins against fts_food and listitemstat. Ids
 * matched by the cm_ prefix patterns are treated as user products, and several queries select or
 * exclude them by that pattern. Every query blocks the calling thread except countProdLive, whose
 * LiveData Room re-runs whenever the table changes.
 */
package com.quaroto.usa.energy.dblib

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.quaroto.usa.energy.db_ktln.fts_food

@Dao
interface ListItemParametrs {

    /**
     * Ids that are not in the table are simply missing from the result, and an empty array gives
     * an empty list.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase IN (:userIds)")
    fun findByIds(userIds: Array<String>): List<KonstrFoodDB>

    /**
     * Runs the same query as findByIds.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase IN (:userIds)")
    fun findByIdsPop(userIds: Array<String>): List<KonstrFoodDB>

    /**
     * Returns the row with the largest rowid, which is the last one inserted, not a number.
     */
    @Query("SELECT * FROM listparametrs ORDER BY rowid DESC LIMIT 1")
    fun getCountBase(): KonstrFoodDB

    /**
     * Deletes every row of listparametrs.
     */
    @Query("DELETE FROM listparametrs")
    fun clearTableStat()

    /**
     * LIKE is case-insensitive for ASCII, and _ matches any single character. For categ "5" the
     * pattern is cm_5%, which matches cm_5a as well as cmX5a.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase LIKE 'cm_' || :categ || '%' ORDER BY idbase ASC")
    fun getMyProduct(categ: String): List<KonstrFoodDB>

    /**
     * Because idbase is compared with LIKE, any % or _ in the argument acts as a wildcard. When
     * several rows match, the one with the largest rowid wins.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase LIKE :idbase ORDER BY rowid DESC LIMIT 1")
    fun getParametrById(idbase: String): KonstrFoodDB

    /**
     * The argument is compared with idbase as a LIKE pattern, not with any date column.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase LIKE :date")
    fun getProductByBar(date: String): KonstrFoodDB

    /**
     * LIMIT 1 has no ORDER BY, so the row returned is whichever matching row SQLite reads first.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase LIKE :idbase LIMIT 1")
    fun getProductById(idbase: String): KonstrFoodDB

    /**
     * Both arguments are LIKE patterns. For date "2" and category "%" the query returns every row
     * whose idbase fits cm_2%, in ascending idbase order.
     */
    @Query("SELECT * FROM listparametrs WHERE idbase LIKE 'cm_' || :date || '%' AND category LIKE :category ORDER BY idbase ASC")
    fun getProductById(date: String, category: String): List<KonstrFoodDB>

    /**
     * The caller supplies the title pattern, such as %milk%. Only rows that also have an fts_food
     * entry come back, one per idbase, highest idbase first.
     */
    @Query("SELECT l.title,l.idbase,l.kkal FROM ListParametrs l INNER JOIN fts_food f ON l.idbase = f.idbase WHERE l.idbase NOT LIKE 'cm_' AND l.idbase NOT LIKE 'dfx_' AND l.title LIKE :query GROUP BY f.idbase ORDER BY f.idbase DESC")
    fun searchProduct(query: String): List<KonstrFoodDB?>

    // The 15 most frequently logged products since :date, plus the user's own products
    @Query("SELECT * FROM(SELECT L.idbase,L.title,L.kkal FROM listparametrs L LEFT JOIN fts_food f ON L.idbase = f.idbase WHERE L.idbase " +
            "NOT LIKE 'cM_%' AND L.idbase NOT LIKE 'dfx_%' AND L.kkal <> '0' AND f.idbase IS NOT NULL UNION SELECT idbase,title,'0' AS kkal" +
            " FROM listparametrs l WHERE idbase LIKE 'cM_%') t JOIN (SELECT * FROM( SELECT idbase AS popid, COUNT(idbase) AS total FROM " +
            "listitemstat WHERE date >= :date GROUP by idbase) GROUP BY popid ORDER BY total DESC, popid DESC LIMIT 15) pT ON t.idbase = pT.popid")
    /**
     * A union of two sets is joined to the 15 ids logged most often in listitemstat, with ties
     * going to the higher id. The first set is catalogue rows that have a nonzero kkal and an
     * fts_food match; the second is cM_ rows, whose kkal is forced to '0'.
     */
    fun getProductByLike():List<FoodTemp>

    /**
     * REPLACE overwrites rows whose key already exists. The returned array holds the rowid of each
     * input element, in input order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrItemParametrs(parametrs: ArrayList<KonstrFoodDB?>?): Array<Long?>?

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insetrListMyProd(parametrs: List<KonstrFoodDB?>?): LongArray?

    @Query("SELECT * FROM listparametrs WHERE idbase LIKE 'cm_%' ORDER BY idbase")
    fun getListAllFood(): List<fts_food>

    /**
     * IGNORE leaves existing rows untouched, and Room reports -1 in place of the rowid for each
     * skipped element.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insetrProdOrIgnor(parametrs: List<KonstrFoodDB?>?): Array<Long?>?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrMyProd(parametrs: KonstrFoodDB?)

    /**
     * Counts every row once and blocks the caller. Use countProdLive to follow changes.
     */
    @Query("SELECT count(*) FROM listparametrs")
    fun countProd(): Int

    /**
     * Room runs this count off the main thread and emits a new value each time listparametrs
     * changes.
     */
    @Query("SELECT count(*) FROM listparametrs")
    fun countProdLive(): LiveData<Int>

    /**
     * Writes the list with REPLACE and returns no rowids.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrProdList(parametrs: List<KonstrFoodDB?>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insetrListMyProdItem(parametrs: KonstrFoodDB?)

    /**
     * idbase is sorted as text, character by character, so '10' sorts before '9'.
     */
    @Query(value = "SELECT * FROM listparametrs ORDER BY idbase")
    fun getListAllParametrs(): List<KonstrFoodDB?>?

    @Delete
    fun deleteParametrs(parametrs: KonstrFoodDB?)

    /**
     * group is a LIKE pattern on category, so an exact category name matches regardless of ASCII
     * case.
     */
    @Query("SELECT * FROM listparametrs WHERE category LIKE :group")
    fun groupProduct(group: String): List<KonstrFoodDB?>?

    class FoodTemp {
        // Room fills these fields from the getProductByLike columns that have the same names. A
        // field stays null when its column is missing or NULL.
        var title: String? = null
        var idbase: String? = null
        var kkal: String? = null
    }
}
