/*
 * Builds a Room database over the food parameter table lazily, in the file myDBprod, and returns
 * the same instance on later calls.
 */
package com.quaroto.usa.energy.dblib

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [KonstrFoodDB::class],version = 1)
abstract class AppDatabase : RoomDatabase() {

    abstract fun listParametrs(): ListItemParametrs

    companion object {
        private val LOCK = Any()
        @Volatile private var instance: AppDatabase? = null

        /**
         * AppDatabase(context) locks only while no instance exists. The first context passed
         * builds the database, and later contexts are ignored.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: buildDatabase(context).also { instance = it }
        }


        private fun buildDatabase(context: Context) =
            Room.databaseBuilder(context, AppDatabase::class.java, "myDBprod")
                .build()
    }
}
