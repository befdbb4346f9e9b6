package com.quaroto.usa.energy

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.opencsv.CSVReader
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

/** What the tests of the Java generation's screens share: a profile, the main looper, a background thread. */
abstract class JavaScreenTestBase {
    protected val app get() = RuntimeEnvironment.getApplication()
    protected val io = Executors.newSingleThreadExecutor()

    @Before
    fun setUp() {
        Singletons.reset()
        for ((k, v) in mapOf("sex" to "men", "weight" to "80", "height" to "180", "act" to "1", "dieta" to "1",
                "brd" to "1990-01-01 10:00")) app.setPrefOff(k, v)
    }

    @After
    fun tearDown() {
        BillingClient.setSkuDetailsForTest(null)
        io.shutdown()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    protected fun idleUntil(what: String, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!cond()) {
            idle()
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    protected fun <T> onIo(block: () -> T): T = io.submit(block).get()

    protected fun <T : Activity> start(c: Class<T>, intent: Intent? = null): T =
            (if (intent == null) Robolectric.buildActivity(c) else Robolectric.buildActivity(c, intent)).setup().get()

    protected fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()
    protected fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()
    protected fun click(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); idle() }
    protected fun dialog(): Dialog = ShadowDialog.getLatestDialog()!!

    protected fun day(daysBefore: Int) = SimpleDateFormat("yyyy-MM-dd").format(
            Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -daysBefore) }.time)

    protected fun entry(product: String, kkal: String, masa: String, date: String) =
            StatisticKonstrExport(product, "2000", kkal, masa, "10", "20", "5", "80", date, "", "0", "0", "0", "0", "0")

}
