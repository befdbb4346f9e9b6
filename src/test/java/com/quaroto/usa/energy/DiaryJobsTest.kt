/*
 * Robolectric tests that drive NoteFoodExtra, NoteFood and their dialogs as a user would, then
 * check what ended up in Room, on screen and in Firestore. Each test first seeds state through the
 * helpers. prefs writes the profile into "MyPrefs". product, eaten and weight insert rows on the
 * single background thread behind bg. start builds the activity and runs the work it posted.
 * Dialogs are found by class name through ShadowDialog. The waits use idleUntil and asyncDone,
 * because the screens load and save on AsyncTasks and Room threads. setUp and tearDown bracket
 * every test with Singletons, and tearDown also stops the pool.
 */
package com.quaroto.usa.energy

import android.app.Activity
import android.app.Dialog
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import com.github.mikephil.charting.charts.LineChart
import com.google.firebase.firestore.FirebaseFirestore
import com.google.zxing.integration.android.IntentIntegrator
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.dblib.KonstrFoodDB
import com.quaroto.usa.energy.dblib.ParametrsDB
import com.quaroto.usa.energy.ktln.StatisticKonstrExport
import com.quaroto.usa.energy.old.threads.WeightKonstr
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.goodsmatrix.GoodsSite
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The jobs of the diary screen NoteFoodExtra and its dialogs, one test each. */
@RunWith(RobolectricTestRunner::class)
class DiaryJobsTest {
    /**
     * Read on each use, so every test gets the application Robolectric set up for it.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * One thread for all Room work in the tests, so seeding steps run in the order they are
     * written; tearDown shuts it down.
     */
    private val pool = Executors.newSingleThreadExecutor()
    private val fs get() = FirebaseFirestore.getInstance()

    @Before fun setUp() { Singletons.reset() }
    @After fun tearDown() { Singletons.done(); pool.shutdownNow() }

    /** Room refuses the main thread, which is the test thread under Robolectric. */
    private fun <T> bg(f: () -> T): T = pool.submit(Callable { f() }).get()

    /**
     * The pairs passed in are written after the defaults, so for a key given twice the caller's
     * value wins; prefs("weight" to "80") stores 80.
     */
    private fun prefs(vararg kv: Pair<String, String>) {
        val ed = app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        // meal 1 ends at 23:59, so the target until the next meal is meal 1's share all day
        for ((k, v) in listOf("weight" to "70", "height" to "175", "brd" to "1990-01-01 00:00", "act" to "2", "sex" to "men",
                "dieta" to "1", "eat1h" to "23", "eat1m" to "59") + kv) ed.putString(k, v)
        // commit writes synchronously, so the profile is in place before the next step runs.
        ed.commit()
    }

    /**
     * Prefs go first, because the screen reads them while it is created; idling the main looper
     * then runs the work the activity posted during start-up.
     */
    private fun start(vararg kv: Pair<String, String>): NoteFoodExtra {
        prefs(*kv)
        val a = build(NoteFoodExtra::class.java)
        shadowOf(Looper.getMainLooper()).idle()
        return a
    }

    /**
     * Newlines become spaces, so a label split over two lines compares against a one-line expected
     * string.
     */
    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString().replace("\n", " ")
    private fun dialog(name: String): Dialog {
        // Waits until the newest dialog is showing and has the named class; an older dialog still
        // on screen does not satisfy it.
        idleUntil(name) { ShadowDialog.getLatestDialog()?.let { it.isShowing && it.javaClass.simpleName == name } == true }
        return ShadowDialog.getLatestDialog()
    }
    /**
     * Reads every stored diary entry on the background thread and drops null rows.
     */
    private fun stats(): List<StatisticKonstrExport> = bg { DataDB.getInstance(app).listItemStat().getListAllParametrs()!!.filterNotNull() }
    /**
     * The current clock time moved back the given number of days, in "yyyy-MM-dd HH:mm"; day(0) is
     * now, and substring(0, 10) keeps the date alone.
     */
    private fun day(back: Int): String {
        val c = Calendar.getInstance(); c.add(Calendar.DAY_OF_YEAR, -back)
        return SimpleDateFormat("yyyy-MM-dd HH:mm").format(c.time)
    }

    /**
     * Every product gets "100" as one field, and the tests' numbers treat its figures as per 100
     * g: 88 kcal gives 176 kcal for 200 g.
     */
    private fun product(title: String, prot: String, fat: String, carb: String, kkal: String) = bg {
        val p = KonstrFoodDB(title, prot, fat, carb, kkal, "0", "", "tagu", "", "100", null)
        // A fresh random idbase on each call, so two products never share a key.
        p.setIdbase(UUID.randomUUID().toString())
        ParametrsDB.getInstance()!!.listParametrs().insetrMyProd(p)
    }

    /** An eaten entry, stored as the weight dialog stores it: locally, and in Firestore with the account. */
    private fun eaten(title: String, kkal: String, masa: String, date: String, remote: Boolean = false): StatisticKonstrExport {
        val st = StatisticKonstrExport(title, "2276", kkal, masa, "10", "20", "5", "70", date, "12:00", "0", "0", "20", "30", "50")
        // The row id Room returns becomes the entry's id, so a test can find this very row again
        // after the screen edits or deletes it.
        bg { st.id = DataDB.getInstance(app).listItemStat().insetrStat(st).toInt() }
        // Only the day statistics test asks for the Firestore copy as well.
        if (remote) FireStoreWrite().AddStat(st)
        return st
    }

    /**
     * The date may be a full stamp from day() or a date alone, as weightIsLoggedAndCharted passes.
     */
    private fun weight(w: Float, date: String) = bg {
        val k = WeightKonstr(w, date); k.setId(UUID.randomUUID().toString())
        DataDB.getInstance(app).listItemWeight().insetrItemParametrs(k)
    }

    /**
     * Builds the row's view from the adapter and clicks it through the ListView, so the list's
     * item listener runs as on a tap; row selects the list item or menu entry.
     */
    private fun pick(d: Dialog, listId: Int, row: Int = 0) {
        val lv = d.findViewById<ListView>(listId)
        lv.performItemClick(lv.adapter.getView(row, null, lv), row, 0)
    }

    /** Waits for the AsyncTasks queued so far: they run one after another. */
    private fun asyncDone() {
        // The latch's task is queued behind every AsyncTask already waiting on the serial
        // executor, so once it has run, those have run too.
        val done = java.util.concurrent.CountDownLatch(1)
        android.os.AsyncTask.SERIAL_EXECUTOR.execute { done.countDown() }
        idleUntil("background tasks") { done.count == 0L }
        // Then the main looper runs what those tasks posted back, such as their onPostExecute.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Weight typed into the add/edit dialog once its product is read, then saved. */
    private fun grams(d: Dialog, g: String) {
        // The dialog reads its product in the background; waiting first means the weight goes into
        // a dialog that already shows the product's figures.
        asyncDone()
        d.findViewById<EditText>(R.id.editText4).setText(g)
        d.findViewById<View>(R.id.button15).performClick()
    }

    @Test
    fun summaryOfToday() {
        // Yesterday 70 and today 72, so the weight label later shows the change as +2.00.
        weight(70f, day(1)); weight(72f, day(0))
        eaten("Apple pie", "393", "150", day(0))
        // Yesterday's 500 kcal stays out of today's totals.
        eaten("Soup", "500", "300", day(1))
        val a = start("active_hamster" to "hamster")      // the mascot as the main screen's shop stores it
        // The target 2276 minus today's 393 eaten leaves 1883; each label ends with its number
        // after the caption.
        idleUntil("the day drawn") { text(a, R.id.textView183).endsWith(" 393") && text(a, R.id.textView185).endsWith(" 1883") }
        assertEquals(a.getString(R.string.norma) + " 2276", text(a, R.id.textView187))
        assertTrue(text(a, R.id.textView185), text(a, R.id.textView185).startsWith(a.getString(R.string.left)))
        // the entry holds 10 g protein, 5 g fat, 20 g carbs
        assertEquals(listOf("10/171", "5/51", "20/285"), listOf(R.id.progressBar4, R.id.progressBar6, R.id.progressBar5).map {
            a.findViewById<ProgressBar>(it).let { b -> "${b.progress}/${b.max}" } })
        // The text labels run protein, carbs, fat, while the bars above run protein, fat, carbs.
        assertEquals(listOf("10/171", "20/285", "5/51"), listOf(R.id.textView175, R.id.textView177, R.id.textView179).map { text(a, it) })
        assertEquals("${a.getString(R.string.until)} 23:59 ${a.getString(R.string.need)} 176 ${a.getString(R.string.kkal)}", text(a, R.id.textView178))
        assertEquals("Apple pie 150${a.getString(R.string.g)} (393.0${a.getString(R.string.kkal)})", text(a, R.id.textView173))
        idleUntil("weight change") { text(a, R.id.textView27).contains("(+2.00)") }
        assertTrue(text(a, R.id.textView27), text(a, R.id.textView27).contains("72"))
    }

    @Test
    fun addFoodBySearch() {
        product("Oat porridge", "3", "2,5", "15,5", "88")      // decimals written with a comma
        // With "app_widget" set, the save is expected to end in a broadcast to
        // SampleAppWidgetProvider carrying widget ids.
        val a = start("app_widget" to "1")
        a.findViewById<View>(R.id.textView120).performClick()
        var d = dialog("AlertFindProduct")
        // A fragment of the title is enough to list the product.
        d.findViewById<EditText>(R.id.autoCompleteTextView3).setText("porr")
        pick(d, R.id.listlike)
        d = dialog("AlertAddWeightProduct")
        asyncDone()
        assertEquals("Oat porridge", d.findViewById<TextView>(R.id.textView202).text.toString())
        assertTrue(d.findViewById<TextView>(R.id.textView332).text.startsWith("88"))
        // Typed and then cleared, the field ends up empty, so the save is refused and the dialog
        // stays open.
        d.findViewById<EditText>(R.id.editText4).apply { setText("150"); setText("") }     // a weight typed and cleared is not saved
        d.findViewById<View>(R.id.button15).performClick()
        assertTrue(d.isShowing)
        grams(d, "200")
        idleUntil("the entry") { stats().size == 1 }
        val st = stats()[0]
        assertEquals("Oat porridge", st.product)
        // A new entry stores its grams with two decimals: 200 becomes "200.00".
        assertEquals("200.00", st.masa)
        // 88 kcal per 100 g at 200 g gives 176; fat 2,5 and carbs 15,5 double to 5 and 31, which
        // also shows the comma was read as a decimal point.
        assertEquals(176f, st.kkal!!.toFloat(), 0.01f)
        assertEquals(listOf(5f, 31f), listOf(st.fat!!.toFloat(), st.carbon!!.toFloat()))
        // Only the date part is compared, because the time is the moment of saving.
        assertTrue(st.date!!.startsWith(day(0).substring(0, 10)))
        idleUntil("widget broadcast") { shadowOf(app).broadcastIntents.any { it.component?.className == SampleAppWidgetProvider::class.java.name && it.hasExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS) } }
        idleUntil("eaten today") { text(a, R.id.textView183).endsWith(" 176") }
    }

    /** A product known to none of the local stores is read from Firestore "allbase" by the weight dialog. */
    @Test
    fun weightDialogReadsAnUnknownProductFromAllbase() {
        // Only Firestore knows this product; the batch adds one document with an automatic id to
        // "allbase".
        fs.batch().apply { set(fs.collection("allbase").document(), mapOf("title" to "Oat porridge", "kkal" to "88", "protein" to "3", "fat" to "2", "carbon" to "15")) }.commit()
        val a = start()
        // The dialog reads the chosen product's title from "shooseProduct", set here before the
        // dialog is built by hand.
        prefs("shooseProduct" to "Oat porridge")
        val d = AlertAddWeightProduct(a, null).apply { show() }
        idleUntil("allbase values") { d.findViewById<TextView>(R.id.textView332).text.startsWith("88") }
        grams(d, "50")
        idleUntil("the entry") { stats().size == 1 }
        // 88 kcal per 100 g at 50 g gives 44.
        assertEquals(44f, stats()[0].kkal!!.toFloat(), 0.01f)
    }

    @Test
    fun addFromFavourites() {
        product("Apple pie", "3", "10", "40", "262")
        eaten("Apple pie", "393", "150", day(1))
        val a = start()
        a.findViewById<View>(R.id.textView123).performClick()
        val d = dialog("AlertBasket")
        pick(d, R.id.listbasket)
        grams(dialog("AlertAddWeightProduct"), "100")
        // Two entries now exist, yesterday's 150 g and the new 100 g one, told apart by masa; 262
        // kcal per 100 g at 100 g stays 262.
        idleUntil("the entry") { stats().size == 2 }
        assertEquals(262f, stats().first { it.masa == "100.00" }.kkal!!.toFloat(), 0.01f)
    }

    /** A code no base knows is read from the goods site (its stand-in here); one the site lacks opens the editor with it. */
    @Test
    fun scannedBarcodeIsReadFromTheGoodsSiteOrOpensTheEditor() {
        // Port 0 lets the system choose a free port, which is read back from site.address.
        val site = GoodsSite.start(0)
        // Points the goods lookups at the local server; the finally block clears it again for the
        // other tests.
        System.setProperty("energy.goods.site", "http://127.0.0.1:${site.address.port}")
        try {
            val a = start("reg" to "ann@mail.com")
            // onActivityResult is protected on Activity, so it is reached by reflection to hand
            // the screen a scan result in the form the barcode scanner returns.
            val m = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            m.isAccessible = true
            val scan = { code: String -> m.invoke(a, IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "EAN_13")) }
            // A code the site does not know: the editor opens with the code filled in.
            scan("4601234567890")
            val e = dialog("AlertNewEditProduct")
            assertEquals("4601234567890", e.findViewById<TextView>(R.id.textView241).text.toString())
            e.dismiss()
            // A code the site knows: its product opens in the weight dialog with the figures the
            // site gave.
            scan("2000000000039")
            val d = dialog("AlertAddWeightProduct")
            assertEquals("Овсяные хлопья", d.findViewById<TextView>(R.id.textView202).text.toString().trim())
            assertEquals(listOf("352", "12.3", "6.2", "61.8"), listOf(R.id.textView332, R.id.textView325, R.id.textView326, R.id.textView327)
                    .map { d.findViewById<TextView>(it).text.split(" ")[0] })
            val mine = fs.collection("user").document("ann@mail").collection("myproduct")
            idleUntil("the product in Firestore") { mine.get().result!!.documents.any { it.get("title").toString().trim() == "Овсяные хлопья" && it.get("kkal") == "352" } }
        } finally {
            // The server is stopped and the property cleared even when an assertion fails.
            site.stop(0)
            System.clearProperty("energy.goods.site")
        }
    }

    @Test
    fun createdProductIsFoundAndAnUnknownOneIsNot() {
        val a = start()
        a.findViewById<View>(R.id.textView189).performClick()
        var d = dialog("AlertNewEditProduct")
        // A title and three figures go in, then button11 stores the product.
        d.findViewById<EditText>(R.id.editText7).setText("Cherry jam")
        d.findViewById<EditText>(R.id.editText15).setText("1")
        d.findViewById<EditText>(R.id.editText17).setText("0")
        d.findViewById<EditText>(R.id.editText16).setText("60")
        d.findViewById<View>(R.id.button11).performClick()
        // The search dialog opens only once the product is in the local base, otherwise there
        // would be nothing to find.
        idleUntil("the product stored") { bg { ParametrsDB.getInstance()!!.listParametrs().searchProduct("Cherry jam").isNotEmpty() } }
        a.findViewById<View>(R.id.textView120).performClick()
        d = dialog("AlertFindProduct")
        val search = d.findViewById<EditText>(R.id.autoCompleteTextView3)
        search.setText("jam")
        val lv = d.findViewById<ListView>(R.id.listlike)
        // Substring match: "jam" finds "Cherry jam", and only it.
        assertEquals(1, lv.adapter.count)
        assertEquals("Cherry jam", lv.adapter.getView(0, null, lv).findViewById<TextView>(R.id.textView132).text.toString())
        search.setText("no such food")
        // The list is filtered again on each change of text.
        assertEquals(0, lv.adapter.count)
    }

    @Test
    fun weightIsLoggedAndCharted() {
        eaten("Soup", "500", "300", day(0))
        weight(70f, day(2).substring(0, 10))     // a day without a time, as an older history holds it
        val a = start()
        a.findViewById<View>(R.id.textView27).performClick()
        val d = dialog("AlertSetWeight")
        d.findViewById<EditText>(R.id.editText).setText(".")      // not a number: refused, nothing stored
        d.findViewById<View>(R.id.textView67).performClick()
        assertTrue(d.isShowing)
        d.findViewById<EditText>(R.id.editText).setText("72.5")
        d.findViewById<View>(R.id.textView67).performClick()
        // Both the old 70 and the new 72.5 are stored; the list is sorted because the read order
        // is not what is checked.
        idleUntil("the weight stored") { bg { DataDB.getInstance(app).listItemWeight().getAllWeight()!!.map { it.weight } }.sorted() == listOf(70f, 72.5f) }
        idleUntil("the weight shown") { text(a, R.id.textView27).contains("72.5") }
        a.findViewById<View>(R.id.imageView12).performClick()
        val g = dialog("AlertWeigthGraphik")
        // One data set in the chart means the stored weights were plotted.
        g.findViewById<View>(R.id.textView319).performClick()
        val chart = g.findViewById<LineChart>(R.id.lineChart_bju)
        idleUntil("the weight chart") { chart.data?.dataSetCount == 1 }
    }

    @Test
    fun dayStatisticsBrowseEditDeleteExport() {
        product("Apple pie", "3", "10", "40", "262")
        // Four entries at 0, 1, 80 and 100 days back: today and yesterday for browsing, the older
        // two for the export's range.
        val today = eaten("Apple pie", "393", "150", day(0), remote = true)
        eaten("Soup", "500", "300", day(1), remote = true)
        eaten("Tea", "5", "200", day(80), remote = true)
        eaten("Jam", "60", "20", day(100), remote = true)
        val a = start()
        a.findViewById<View>(R.id.imageView14).performClick()
        val d = dialog("AlertStatDay")
        val lv = d.findViewById<ListView>(R.id.liststat)
        // The dialog opens on today, which holds one row.
        idleUntil("today's rows") { lv.adapter?.count == 1 }
        // imageView160 moves back a day and imageView161 forward; going back and forth twice
        // checks that the date label and the rows follow each move.
        d.findViewById<View>(R.id.imageView160).performClick()
        idleUntil("yesterday") { text(d, R.id.textView370).startsWith(day(1).substring(0, 10)) && lv.adapter.count == 1 }
        d.findViewById<View>(R.id.imageView161).performClick()
        idleUntil("today again") { text(d, R.id.textView370).startsWith(day(0).substring(0, 10)) }
        d.findViewById<View>(R.id.imageView160).performClick()
        idleUntil("yesterday again") { text(d, R.id.textView370).startsWith(day(1).substring(0, 10)) }
        d.findViewById<View>(R.id.imageView161).performClick()
        // saved without a change, the entry keeps its figures
        idleUntil("today's row") { text(d, R.id.textView370).startsWith(day(0).substring(0, 10)) && lv.adapter.count == 1 }
        pick(d, R.id.liststat)
        asyncDone()
        dialog("AlertEdit").findViewById<View>(R.id.button15).performClick()
        // Saved unchanged, the entry keeps 393 kcal, now written as "393.0".
        idleUntil("the entry saved") { stats().first { it.id == today.id }.kkal == "393.0" }
        // edit the entry to 200 g
        idleUntil("today's row") { lv.adapter.count == 1 }
        pick(d, R.id.liststat)
        grams(dialog("AlertEdit"), "200")
        // The edit stores masa as typed, "200", unlike the two-decimal form of a new entry; 393
        // kcal over 150 g is 2.62 per gram, so 200 g gives 524.
        idleUntil("the entry edited") { stats().first { it.id == today.id }.masa == "200" }
        assertEquals(524f, stats().first { it.id == today.id }.kkal!!.toFloat(), 0.5f)
        // export
        shadowOf(app).clearNextStartedActivities()
        d.findViewById<View>(R.id.imageView168).performClick()
        var share: Intent? = null
        idleUntil("the share chooser") { share = shadowOf(a).nextStartedActivity; share != null }
        assertEquals(Intent.ACTION_CHOOSER, share!!.action)
        val send = share!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The CSV is read back from the path of the shared stream.
        val csv = File(send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.path!!).readText()
        // The 80-day-old tea is in the export and the 100-day-old jam is not.
        assertTrue(csv, csv.contains("Soup") && csv.contains("Tea") && !csv.contains("Jam"))
        // delete it
        pick(d, R.id.liststat)
        // imageView158 deletes the entry from the edit dialog, and the row leaves both the base
        // and the list.
        dialog("AlertEdit").findViewById<View>(R.id.imageView158).performClick()
        idleUntil("the entry deleted") { stats().none { it.id == today.id } }
        idleUntil("the list emptied") { lv.adapter.count == 0 }
    }

    /**
     * Unlike the Activity overload, this keeps newlines, since the date label is compared only by
     * how it starts.
     */
    private fun text(d: Dialog, id: Int) = d.findViewById<TextView>(id).text.toString()

    @Test
    fun menuOpensWhatItNames() {
        val a = start()
        // Rows 0 to 5 of NoteFoodExtra's menu, in order; the share row starts an intent known by
        // its action, not by a class.
        val expected = listOf(MyParametrsActivity::class.java.name, ProSettingsActivity::class.java.name, InfoActivity::class.java.name,
                Intent.ACTION_SEND, PushcaseActivity::class.java.name, GoogleSignInActivity::class.java.name)
        for ((i, what) in expected.withIndex()) {
            a.findViewById<View>(R.id.imageView11).performClick()
            val m = dialog("Dialog_Custom_Menu")
            pick(m, R.id.listmenu, i)
            val started = shadowOf(a).nextStartedActivity
            assertNotNull("menu entry $i", started)
            // A started intent is named by its class, or by its action when it has no component.
            assertEquals("menu entry $i", what, started.component?.className ?: started.action)
            m.dismiss()
        }
        a.findViewById<View>(R.id.imageView11).performClick()
        val m = dialog("Dialog_Custom_Menu")
        // Row 6 starts nothing and closes the menu.
        pick(m, R.id.listmenu, 6)
        assertTrue(!m.isShowing)

        val nf = build(NoteFood::class.java)
        // NoteFood's menu has its own order, and row 2 is left out of the check.
        val nfExpected = mapOf(0 to MyParametrsActivity::class.java.name, 1 to ProSettingsActivity::class.java.name, 3 to MyProductActivity::class.java.name,
                4 to InfoActivity::class.java.name, 5 to Intent.ACTION_SEND, 6 to PushcaseActivity::class.java.name)
        for ((i, what) in nfExpected) {
            // NoteFood opens the same menu from the home item of its action bar.
            nf.onOptionsItemSelected(org.robolectric.fakes.RoboMenuItem(android.R.id.home))
            val menu = dialog("Dialog_Custom_Menu")
            pick(menu, R.id.listmenu, i)
            val started = shadowOf(nf).nextStartedActivity
            assertEquals("NoteFood menu entry $i", what, started?.component?.className ?: started?.action)
            menu.dismiss()
        }
    }

    @Test
    fun registeredAccountSyncsToItsFirestoreFolder() {
        val a = start("reg" to "ann@mail.com")
        // The account's Firestore document, as in the barcode test.
        val user = fs.collection("user").document("ann@mail")
        a.findViewById<View>(R.id.textView189).performClick()
        val d = dialog("AlertNewEditProduct")
        d.findViewById<EditText>(R.id.editText7).setText("Cherry jam")
        d.findViewById<EditText>(R.id.editText15).setText("1")
        d.findViewById<EditText>(R.id.editText17).setText("0")
        d.findViewById<EditText>(R.id.editText16).setText("60")
        d.findViewById<View>(R.id.button11).performClick()
        // The new product reaches myproduct, the weight 71.5 reaches weight_hist and the profile
        // reaches parametr, all under the account.
        idleUntil("the product in Firestore") { user.collection("myproduct").get().result!!.documents.any { it.get("title") == "Cherry jam" } }
        a.findViewById<View>(R.id.textView27).performClick()
        val w = dialog("AlertSetWeight")
        w.findViewById<EditText>(R.id.editText).setText("71.5")
        w.findViewById<View>(R.id.textView67).performClick()
        idleUntil("the weight in Firestore") { user.collection("weight_hist").get().result!!.documents.any { it.get("weight").toString().toFloat() == 71.5f } }
        idleUntil("the profile in Firestore") { user.collection("parametr").get().result!!.size() > 0 }
    }
}
