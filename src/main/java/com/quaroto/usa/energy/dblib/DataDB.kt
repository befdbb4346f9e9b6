/*
 * Room database of three entities, built once per process on demand and reached through the
 * companion's static getters.
 */
package com.quaroto.usa.energy.dblib

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln_live.AnalyticsApplication
import com.quaroto.usa.energy.old.threads.WeightKonstr

/**
 * The user's diary, weights and meal times, in the file "myDBdata". Every getter returns the same
 * instance.
 */
@Database(entities = [StatisticKonstrExport::class, WeightKonstr::class, KonstrTime2::class], version = 4, exportSchema = false)
abstract class DataDB : RoomDatabase() {
    abstract fun listItemStat(): ListItemStat
    abstract fun listItemWeight(): ListItemWeight
    abstract fun listItemSettTime(): ListItemSettTime

    companion object {
        @Volatile
        private var INSTANCE: DataDB? = null

        /**
         * Uses AnalyticsApplication's context, so it works where no Context is at hand.
         */
        @JvmStatic
        fun getInstance(): DataDB = getInstance(AnalyticsApplication.applicationContext())

        /**
         * Double-checked locking: only the first call builds the database, from that call's
         * application context; later calls return INSTANCE and ignore their context.
         */
        @JvmStatic
        fun getInstance(context: Context): DataDB = INSTANCE ?: synchronized(DataDB::class.java) {
            // No migrations are added, so a file stored at any version other than 4 is wiped and
            // rebuilt when it is opened.
            INSTANCE ?: Room.databaseBuilder(context.applicationContext, DataDB::class.java, "myDBdata")
                .fallbackToDestructiveMigration()
                .build().also { INSTANCE = it }
        }

        @JvmStatic
        fun getInstanceWeight(): DataDB = getInstance()

        @JvmStatic
        fun GetSettTime(): DataDB = getInstance()
    }
}
