/*
 * Builds and caches one Room database, stored in the file DB_, that covers the food, weight, time,
 * statistic and fts_food tables and hands out one DAO per table group. Callers go through
 * getInstance, which builds the database on first use under a class lock and afterwards returns
 * the cached object. The result is nullable, so every caller has to handle a missing database
 * before it asks for a DAO.
 */
package com.quaroto.usa.energy.db_ktln

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ListItemParametrs
import com.quaroto.usa.energy.dblib.ListItemSettTime
import com.quaroto.usa.energy.dblib.ListItemStat
import com.quaroto.usa.energy.dblib.ListItemWeight
import com.quaroto.usa.energy.dblib.searchItems
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.quaroto.usa.energy.old.threads.WeightKonstr

/**
 * All five entities share schema version 1. If the version is raised without a migration, the
 * destructive fallback set in getInstance drops and recreates every table, so stored rows are
 * lost.
 */
@Database(entities = [KonstrFoodDB::class,WeightKonstr::class,KonstrTime2::class,StatisticKonstrExport::class,fts_food::class],version = 1,exportSchema = false)
abstract class DB : RoomDatabase() {
    abstract fun listParametrs(): ListItemParametrs
    abstract fun searchItems(): searchItems
    abstract fun listItemWeight(): ListItemWeight
    abstract fun listItemSettTime(): ListItemSettTime
    abstract fun listItemStat(): ListItemStat

    companion object {
        /**
         * Volatile makes an instance built on one thread visible to the unlocked first check on
         * other threads.
         */
        @Volatile
        private var INSTANCE: DB? = null
        /**
         * This is read once, when the companion object loads. If it was null then, getInstance
         * builds nothing and returns null on every call.
         */
        private val context = AnalyticsApplication.instance

        fun getInstance(): DB? {
            if (INSTANCE == null) {
                synchronized(DB::class.java) {
                    // The second check inside the lock stops two threads that both passed the
                    // first check from building two databases.
                    if (INSTANCE == null) {
                        INSTANCE = context?.applicationContext?.let {
                            Room.databaseBuilder(it,DB::class.java, "DB_")
                                .fallbackToDestructiveMigration()
                                .build()
                        }
                    }
                }
            }
            return INSTANCE
        }
    }
}
