/*
 * Builds a Room database over the food parameter table lazily, in the file myDBprod, which is the
 * same file name AppDatabase and ParametrsDB_ use. getInstance builds it once under a class lock.
 * After that the context field has no effect, because the cached instance is returned.
 */
package com.quaroto.usa.energy.dblib

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.ktln_live.AnalyticsApplication

@Database(entities = [KonstrFoodDB::class],version = 1, exportSchema = false)
abstract class ParametrsDB : RoomDatabase() {
    abstract fun listParametrs(): ListItemParametrs

    companion object {
        @Volatile
        private var INSTANCE: ParametrsDB? = null
        /**
         * When left null, getInstance uses the application context.
         */
        var context: Context? = null
        /**
         * JvmStatic lets Java code call ParametrsDB.getInstance() directly. The unlocked check
         * skips the lock once an instance exists.
         */
        @JvmStatic
        fun getInstance(): ParametrsDB? {
            if (INSTANCE == null) {
                synchronized(ParametrsDB::class.java) {
                    if (INSTANCE == null) {
                        // The context is resolved only at this moment. If the stored file's
                        // version is not 1 and no migration exists, Room drops and recreates the
                        // tables instead of failing.
                        INSTANCE = Room.databaseBuilder(context ?: AnalyticsApplication.applicationContext(),ParametrsDB::class.java, "myDBprod")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            return INSTANCE
        }
    }
}
