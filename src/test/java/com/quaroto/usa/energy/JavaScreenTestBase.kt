/*
 * Gives the Robolectric screen tests a shared fixture. Before each test it resets Singletons and
 * writes a fixed profile into preferences. After each test it ends Singletons, clears the billing
 * test list and stops the worker thread. Helpers open activities, read and click views, run
 * blocking work on the worker thread and build diary entries dated relative to today.
 */
package com.quaroto.usa.energy

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.setPrefOff
import org.junit.After
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.Executors

/** What the screen tests share: a profile, the main looper, a background thread. */
abstract class JavaScreenTestBase {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        Singletons.reset()
        // Baseline profile: a man of 80 kg and 180 cm born in 1990. Tests overwrite single keys
        // after this runs.
        for ((k, v) in mapOf("sex" to "men", "weight" to "80", "height" to "180", "act" to "1", "dieta" to "1",
                "brd" to "1990-01-01 10:00")) app.setPrefOff(k, v)
    }

    @After
    fun tearDown() {
        Singletons.done()
        BillingClient.setSkuDetailsForTest(null)
        io.shutdown()
    }

    protected fun idle() = com.quaroto.usa.energy.idle()

    /**
     * Runs the block on the single worker thread and blocks the test thread until it ends, so the
     * main looper is not idled meanwhile. A thrown exception comes back wrapped by Future.get.
     */
    protected fun <T> onIo(block: () -> T): T = io.submit(block).get()

    protected fun <T : Activity> start(c: Class<T>, intent: Intent? = null): T =
            build(c, intent)

    protected fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    protected fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()
    protected fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    protected fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!

    /**
     * day(0) is today and day(1) is yesterday, both as yyyy-MM-dd from the device clock.
     */
    protected fun day(daysBefore: Int) = SimpleDateFormat("yyyy-MM-dd").format(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysBefore) }.time)

    /**
     * Only name, kcal, mass and date vary. Every entry carries 2000 in its second field and 10, 20
     * and 5 in the three fields after the mass.
     */
    protected fun entry(product: String, kkal: String, masa: String, date: String) =
            StatisticKonstrExport(product, "2000", kkal, masa, "10", "20", "5", "80", date, "", "0", "0", "0", "0", "0")

}
