/*
 * Declares a second full-schema Room database with the same five entities and DAOs as DB, kept in
 * the file myDBprodTEMP so that its rows stay apart from DB_ and myDBprod. getInstance builds it
 * once under a class lock, using the application context captured when the companion loads, and
 * returns the cached instance after that.
 */
package com.quaroto.usa.energy.dblib

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.db_ktln.fts_food
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.quaroto.usa.energy.old.threads.WeightKonstr

/**
 * The schema is version 1. A version raised without a migration makes the destructive fallback in
 * getInstance drop and recreate all five tables.
 */
@Database(entities = [KonstrFoodDB::class,WeightKonstr::class,KonstrTime2::class,StatisticKonstrExport::class,fts_food::class],version = 1,exportSchema = false)
abstract class ParametrsDB_TEMP : RoomDatabase() {
    abstract fun listParametrs(): ListItemParametrs
    abstract fun searchItems(): searchItems
    abstract fun listItemWeight(): ListItemWeight
    abstract fun listItemSettTime(): ListItemSettTime
    abstract fun listItemStat(): ListItemStat

    companion object {
        @Volatile
        private var INSTANCE: ParametrsDB_TEMP? = null
        private val context = AnalyticsApplication.applicationContext()
        /**
         * Returns null when no instance could be built. Callers have to check the result before
         * asking for a DAO.
         */
        fun getInstance(): ParametrsDB_TEMP? {
            if (INSTANCE == null) {
                synchronized(ParametrsDB_TEMP::class.java) {
                    if (INSTANCE == null) {
                        // When applicationContext returns null, nothing is stored, so a later call
                        // retries the build.
                        INSTANCE = context.applicationContext?.let {
                            Room.databaseBuilder(it,ParametrsDB_TEMP::class.java, "myDBprodTEMP")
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
