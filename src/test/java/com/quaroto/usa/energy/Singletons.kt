package com.quaroto.usa.energy

import com.quaroto.usa.energy.db_ktln.DB
import com.quaroto.usa.energy.dblib.AppDatabase
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.dblib.ParametrsDB_
import com.quaroto.usa.energy.dblib.ParametrsDB_TEMP
import com.quaroto.usa.energy.dblib.Prod_DB
import android.app.Activity
import com.google.firebase.firestore.FirebaseFirestore
import android.content.Intent
import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Each test gets a new application and data folder: the databases' process-wide instances, the Firestore stand-in's
 * documents and the snackbar queue are dropped with them.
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
        // the Firestore stand-in is held by objects for the process's life: its documents and listeners are emptied
        val store = { name: String -> FirebaseFirestore::class.java.getDeclaredField(name).apply { isAccessible = true }.get(FirebaseFirestore.getInstance()) }
        (store("documents") as MutableMap<*, *>).clear()
        (store("listeners") as MutableList<*>).clear()
        dropSnackbars()
    }

    /** The activities the running test built with [build]. */
    val built = mutableListOf<ActivityController<*>>()

    /**
     * After each test: waits until every activity it built has [ended] what it started, then destroys them, which cancels
     * the jobs of their lifecycleScope, and drops the snackbar queue.
     */
    fun done(ended: (Activity) -> Boolean = { true }) {
        try {
            idleUntil("the end of what the test started") { built.all { ended(it.get()) } }
        } finally {
            built.onEach { it.close() }.clear()
            dropSnackbars()
        }
    }

    // a snackbar of the last test's window would hold the queue, so this test's would never show
    fun dropSnackbars() = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
            .apply { isAccessible = true }.set(null, null)
}

/** Runs the main looper's tasks that are due. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Builds and starts an activity; Singletons.done() destroys it after the test. */
fun <T : Activity> build(c: Class<T>, intent: Intent? = null): T = Robolectric.buildActivity(c, intent).setup().also { Singletons.built += it }.get()

/** Runs the main looper until cond holds (background threads finish meanwhile), failing after 20 s. */
fun idleUntil(what: String, cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 20000
    while (!cond()) {
        idle()
        if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
        Thread.sleep(10)
    }
}
