/*
 * Uses the same lazy single-instance pattern as ParametrsDB, over the food parameter table in the
 * file myDBprod. Its context is taken from AnalyticsApplication once, when the companion object
 * loads, and cannot be overridden.
 */
package com.quaroto.usa.energy.dblib

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.ktln_live.AnalyticsApplication

@Database(entities = [KonstrFoodDB::class],version = 1, exportSchema = false)
abstract class ParametrsDB_ : RoomDatabase() {
    abstract fun listParametrs(): ListItemParametrs

    companion object {
        @Volatile
        private var INSTANCE: ParametrsDB_? = null
        /**
         * Read when the companion loads, so AnalyticsApplication must already supply a context the
         * first time ParametrsDB_ is touched.
         */
        private val context = AnalyticsApplication.applicationContext()

        fun getInstance(): ParametrsDB_? {
            if (INSTANCE == null) {
                synchronized(ParametrsDB_::class.java) {
                    if (INSTANCE == null) {
                        // The build is skipped, and null returned, only when applicationContext
                        // yields null. In that case the next call tries again.
                        INSTANCE = context.applicationContext?.let {
                            Room.databaseBuilder(it,ParametrsDB_::class.java, "myDBprod")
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
