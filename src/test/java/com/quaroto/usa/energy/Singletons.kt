package com.quaroto.usa.energy

import com.quaroto.usa.energy.db_ktln.DB
import com.quaroto.usa.energy.dblib.AppDatabase
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.dblib.Prod_DB
import androidx.core.content.FileProvider

/**
 * Each test gets a new application and data folder: the databases' process-wide instances and FileProvider's cached
 * roots are dropped with them.
 */
object Singletons {
    fun reset() {
        for (c in listOf(ParametrsDB::class.java, ParametrsDB_TEMP::class.java, ParametrsDB_::class.java, DataDB::class.java,
                Prod_DB::class.java, AppDatabase::class.java, DB::class.java)) {
            for (f in c.declaredFields.filter { it.name.equals("INSTANCE", ignoreCase = true) && java.lang.reflect.Modifier.isStatic(it.modifiers) }) {
                f.isAccessible = true
                f.set(null, null)
            }
        }
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }
}
