/*
 * Room database holding only the KonstrFoodDB entity, shared as one lazily built instance whose
 * DAO comes from listParametrs.
 */
package com.quaroto.usa.energy.dblib

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.quaroto.usa.energy.ktln_live.AnalyticsApplication

/**
 * The product base in the file "Prod_DB", which FireStore.getFile writes from the download.
 */
@Database(entities = [KonstrFoodDB::class], version = 1, exportSchema = false)
abstract class Prod_DB : RoomDatabase() {
    abstract fun listParametrs(): ListItemParametrs

    companion object {
        @Volatile
        private var INSTANCE: Prod_DB? = null

        /**
         * Double-checked: the volatile field is read without a lock, then rechecked inside it, so
         * two threads never build two databases.
         */
        fun getInstance(): Prod_DB = INSTANCE ?: synchronized(Prod_DB::class.java) {
            INSTANCE ?: Room.databaseBuilder(AnalyticsApplication.applicationContext(), Prod_DB::class.java, "Prod_DB")
                .fallbackToDestructiveMigration()
                .build().also { INSTANCE = it }
        }
    }
}
