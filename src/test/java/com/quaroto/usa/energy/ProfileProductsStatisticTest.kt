/*
 * Covers the own-product list, the statistics screen and two profile screens on top of the shared
 * fixture. Products are added through the add dialog and checked both in the list adapter and in
 * the com_energy table. Diary entries are written to the local database on the worker thread and
 * to Firestore, then viewed, edited, deleted, paged by day and exported. The profile tests sign in
 * a guest, seed Realtime Database and Firestore and check which source ends up in preferences, and
 * the questionnaire test recomputes the daily norm with the same formula.
 */
package com.quaroto.usa.energy

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.baoyz.swipemenulistview.SwipeMenuListView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.opencsv.CSVReader
import com.quaroto.usa.energy.dblib.DataDB
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.setPrefOff
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.FileReader

/** The Java generation's screens, each opened as its callers open it. */
@RunWith(RobolectricTestRunner::class)
class ProfileProductsStatisticTest : JavaScreenTestBase() {
    @Test
    fun ownProductsAreListedSearchedAddedEditedAndDeleted() {
        val a = start(MyProductActivity::class.java)
        val list = a.findViewById<SwipeMenuListView>(R.id.listmyprod)
        assertEquals(0, list.adapter.count)

        // Fills the add dialog and saves with button11. The kcal is typed in directly, so it need
        // not match the macro values.
        fun add(name: String, kcal: String) {
            click(a, R.id.textView211)
            val d = dialog()
            d.findViewById<EditText>(R.id.editText7).setText(name)
            d.findViewById<EditText>(R.id.editText14).setText(kcal)
            d.findViewById<EditText>(R.id.editText15).setText("10")
            d.findViewById<EditText>(R.id.editText17).setText("5")
            d.findViewById<EditText>(R.id.editText16).setText("20")
            d.findViewById<View>(R.id.button11).performClick(); idle()
        }
        add("Oat bar", "350")
        add("Rice", "130")
        // The adapter items are the product names, in the order they were added.
        assertEquals(listOf("Oat bar", "Rice"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        val row = list.adapter.getView(0, null, list)
        assertEquals("350 " + app.getString(R.string.kkal), row.findViewById<TextView>(R.id.textView17).text.toString())

        // the own list and the search
        click(a, R.id.textView212)
        assertEquals(2, list.adapter.count)
        // Typing Ric leaves only the names that match it.
        a.findViewById<EditText>(R.id.editText6).setText("Ric"); idle()
        assertEquals(listOf("Rice"), (0 until list.adapter.count).map { list.adapter.getItem(it) })

        // edit the found one
        list.performMenuItemClick(0, 0); idle()
        val d = dialog()
        assertEquals("130", d.findViewById<EditText>(R.id.editText14).text.toString())
        d.findViewById<EditText>(R.id.editText14).setText("")      // an emptied field: refused, the dialog stays
        d.findViewById<View>(R.id.button11).performClick(); idle()
        assertEquals("Пустое значение", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        // After the refusal the row still reads 130.
        assertEquals("130 " + app.getString(R.string.kkal), list.adapter.getView(0, null, list).findViewById<TextView>(R.id.textView17).text.toString())
        d.findViewById<EditText>(R.id.editText14).setText("140")
        d.findViewById<View>(R.id.button11).performClick(); idle()
        val rice = list.adapter.getView(0, null, list)
        assertEquals("Rice", rice.findViewById<TextView>(R.id.textView18).text.toString())
        assertEquals("140 " + app.getString(R.string.kkal), rice.findViewById<TextView>(R.id.textView17).text.toString())

        // delete it
        list.performMenuItemClick(0, 1); idle()
        // Clearing the search shows the full list again.
        a.findViewById<EditText>(R.id.editText6).setText(""); idle()
        assertEquals(listOf("Oat bar"), (0 until list.adapter.count).map { list.adapter.getItem(it) })
        // The table holds only Oat bar, so the deletion reached the database. Products saved here
        // carry the tag tagu.
        val c = SQLHelpFoodFull(app).readableDatabase.rawQuery("select title, kallor, tag from com_energy", null)
        assertEquals(1, c.count); c.moveToFirst()
        assertEquals(listOf("Oat bar", "350", "tagu"), listOf(c.getString(0), c.getString(1), c.getString(2)))
        c.close()
    }

    @Test
    fun statisticListsTodayShowsAChosenDayEditsAndDeletesForAnAccountAndExportsTheCsv() {
        // An account address in reg. The Firestore document checked further down is named ann@mail
        // for this address.
        app.setPrefOff("reg", "ann@mail.com")
        val db = DataDB.getInstance(app)
        // an account's entries, stored as the diary stores them: locally and in Firestore
        for (e in listOf(entry("Soup", "300", "150", day(0) + " 09:00"), entry("Bread", "200", "100", day(0) + " 10:00"),
                entry("Cake", "450", "100", day(1) + " 12:00"))) {
            // The returned row id is kept on the entry so the edit below can find Soup by id.
            onIo { e.id = db.listItemStat().insetrStat(e).toInt() }
            FireStoreWrite().AddStat(e)
        }
        val a = start(StatisticActivity::class.java, Intent().putExtra("st", "1"))
        val entries = a.findViewById<SwipeMenuListView>(R.id.listStatistic)
        idleUntil("today's entries") { entries.adapter?.count == 2 }
        // the header shows today on open: kcal of the norm and the macros
        idleUntil("today's header") { text(a, R.id.textView40) == day(0) && text(a, R.id.textView37).isNotEmpty() }
        // 500 = 300 + 200, set against the 2000 carried by the entries, and 500 / 2000 = 25.0%.
        assertEquals("500 " + app.getString(R.string.forr) + " 2000(25.0%)", text(a, R.id.textView37))
        // Macros are summed over today's two entries: 10 + 10 = 20, 5 + 5 = 10 and 20 + 20 = 40.
        // Only the number before the unit is compared.
        assertEquals(listOf("20", "10", "40"), listOf(R.id.textView125, R.id.textView121, R.id.textView124).map { text(a, it).substringBefore(" ") })

        // edit an entry of today: the portion rescales the stored figures as per 100 g
        val soup = onIo { db.listItemStat().getStatByDate(day(0)) }!!.first { it.product == "Soup" }
        // Row order is not assumed. The row whose item is 300, Soup, is clicked.
        entries.performItemClick(null, (0 until 2).first { entries.adapter.getItem(it) == "300" }, 0); idle()
        val d = dialog()
        d.findViewById<EditText>(R.id.editText4).setText(".")      // a lone point on the way to a number
        d.findViewById<EditText>(R.id.editText4).setText("75")
        // The stored 300 kcal is scaled as per 100 g, not per Soup's 150 g: 300 × 75 / 100 =
        // 225.0.
        assertEquals("225.0" + app.getString(R.string.kkal), text(d, R.id.textView332))
        d.findViewById<View>(R.id.button15).performClick()
        // Polled until the row with Soup's id holds 225.
        idleUntil("the edited soup") { onIo { db.listItemStat().getStatByDate(day(0)) }!!.any { it.id == soup.id && it.kkal!!.toFloat() == 225f } }

        // delete one
        entries.performMenuItemClick(0, 1)
        // Which row goes is not assumed; only the count drops to one.
        idleUntil("the deletion") { onIo { db.listItemStat().getStatByDate(day(0)) }!!.size == 1 }

        // the arrows and the date dialog show the chosen day
        click(a, R.id.imageView2)
        // imageView2 steps back one day. Yesterday shows Cake's 450, and the forward arrow
        // imageView3 becomes visible.
        idleUntil("yesterday") { text(a, R.id.textView40) == day(1) && text(a, R.id.textView37).startsWith("450 ") }
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.imageView3).visibility)
        click(a, R.id.imageView2)
        idleUntil("a day without entries") { text(a, R.id.textView40) == day(2) && text(a, R.id.textView37).startsWith("0 ") }
        // A day without entries falls back to getKKalPro as the norm, giving 0.0%.
        assertEquals("0 " + app.getString(R.string.forr) + " " + app.getKKalPro() + "(0.0%)", text(a, R.id.textView37))
        click(a, R.id.imageView3)
        click(a, R.id.imageView3)
        // Today's remaining kcal is read from the database, since the deleted row was not fixed.
        val left = onIo { db.listItemStat().getStatByDate(day(0)) }!!.single().kkal!!.toFloat().toInt()
        idleUntil("today") { text(a, R.id.textView40) == day(0) && text(a, R.id.textView37).startsWith("$left ") }
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.imageView3).visibility)
        click(a, R.id.textView40)
        // The date dialog lists the two days that have entries, and item 1 is yesterday.
        val pick = dialog()
        val days = pick.findViewById<ListView>(R.id.list_get_date_statistic)
        idleUntil("the recent days") { days.adapter?.count == 2 }
        days.performItemClick(null, 1, 0); idle()
        idleUntil("the picked day") { text(a, R.id.textView40) == day(1) && text(a, R.id.textView37).startsWith("450 ") }
        // The picked day's rows go to a separate list, liststatview, holding Cake's 450.
        val dayRows = a.findViewById<ListView>(R.id.liststatview)
        idleUntil("the picked day's rows") { dayRows.adapter?.count == 1 && dayRows.adapter.getItem(0) == "450" }
        // the arrows step from the day shown; today's swipe list keeps its row and opens it
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.imageView3).visibility)
        click(a, R.id.imageView2)
        idleUntil("the day before the picked one") { text(a, R.id.textView40) == day(2) }
        // The swipe list still holds today's one entry while another day is shown.
        assertEquals(1, entries.adapter.count)
        val kept = onIo { db.listItemStat().getStatByDate(day(0)) }!!.single()
        entries.performItemClick(null, 0, 0); idle()
        assertEquals(kept.product, text(dialog(), R.id.textView202))
        // saved without a change, the entry keeps its figures
        dialog().findViewById<View>(R.id.button15).performClick(); idle()
        // The Firestore document sits under ann@mail and the entry's tm. Saving without a change
        // keeps kkal within 0.01 of the local value.
        val saved = FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("stat").document(kept.tm).get().result!!
        assertEquals(kept.kkal!!.toFloat(), saved.getString("kkal")!!.toFloat(), 0.01f)

        // export: the CSV format, offered to share
        shadowOf(a).clickMenuItem(R.id.statistic_load)
        // Export starts a chooser that wraps a share intent whose EXTRA_STREAM points to the file.
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val uri = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
        // The file read back holds exactly one row: the seven column titles, in this order.
        assertEquals(listOf(app.getString(R.string.nameproduct), app.getString(R.string.weight), app.getString(R.string.protein),
                app.getString(R.string.carbon), app.getString(R.string.fat), app.getString(R.string.my_weight),
                app.getString(R.string.date_time)), CSVReader(FileReader(uri.path)).readAll().single().toList())
    }

    @Test
    fun myParametrsShowBmiAndNormAndAGuestSignInPullsTheProfile() {
        // The anonymous user's uid keys the Realtime Database profile that the guest choice pulls.
        val uid = FirebaseAuth.getInstance().run { signInAnonymously(); idleUntil("the guest") { currentUser != null }; currentUser!!.uid }
        FirebaseDatabase.getInstance().reference.child("users").child(uid).child("parameters")
                .setValue(mapOf("weight" to "90", "height" to "185", "eat1h" to "09", "eat1m" to "15"))
        // With ask_reg and reg both at 0, the screen opens the account question checked below.
        app.setPrefOff("ask_reg", "0"); app.setPrefOff("reg", "0")
        val a = start(MyParametrsActivity::class.java)
        val helper = PrefHelper(app)
        // The screen shows bmi[0] from PrefHelper, the getKKalPro norm and the weight 80 from
        // setUp.
        assertEquals(helper.bmi[0], text(a, R.id.textView219))
        assertEquals(app.getKKalPro(), text(a, R.id.textView224))
        assertEquals("80", text(a, R.id.textView209))

        // the account question: a guest
        val ask = dialog()
        assertTrue(ask is AlertAskAccount)
        // button12_ is the guest choice. reg becomes the uid, and weight, height and eat1h come
        // from users/uid/parameters.
        ask.findViewById<View>(R.id.button12_).performClick()
        idleUntil("the profile") { app.getPref("weight") == "90" }
        assertEquals(uid, app.getPref("reg"))
        assertEquals("185", app.getPref("height"))
        assertEquals("09", app.getPref("eat1h"))
        idleUntil("the screen") { text(a, R.id.textView209) == "90" }
        // The BMI is recomputed from the pulled 90 kg and 185 cm.
        assertEquals(PrefHelper(app).bmi[0], text(a, R.id.textView219))

        // an account's Firestore profile comes first
        val store = FirebaseFirestore.getInstance()
        // The account's Firestore path is user/account/parametr/weight. After onStop and onStart
        // the screen takes 88 from it over the 90 pulled before.
        store.batch().set(store.collection("user").document(helper.getNameAccount()).collection("parametr")
                .document("weight"), mapOf("weight" to "88")).commit()
        a.onStop(); a.onStart()
        idleUntil("the Firestore profile") { app.getPref("weight") == "88" }

        // an empty weight is refused: the dialog stays open and the weight is kept
        click(a, R.id.textView209)
        val w = dialog()
        w.findViewById<EditText>(R.id.editText).setText("")
        w.findViewById<View>(R.id.textView67).performClick(); idle()
        // An empty value gives the R.string.empty toast.
        assertEquals(app.getString(R.string.empty), ShadowToast.getTextOfLatestToast())
        assertTrue(w.isShowing)
        assertEquals("88", app.getPref("weight"))
    }

    @Test
    fun questionnaireComputesTheNormAndGoesOnToTheDiary() {
        // All four inputs and the norm start at 0, so the questionnaire is incomplete.
        for (k in listOf("weight", "height", "act", "dieta", "daily_norma_kkal")) app.setPrefOff(k, "0")
        val a = start(ExtraMyParametrsActivity::class.java)
        click(a, R.id.button2)
        // While inputs are missing, button2 starts no activity and shows only the msg_setanket
        // toast.
        assertEquals(null, shadowOf(app).nextStartedActivity)       // not complete yet
        assertEquals(app.getString(R.string.msg_setanket), ShadowToast.getTextOfLatestToast())
        click(a, R.id.textView30)
        var d = dialog()
        d.findViewById<EditText>(R.id.editText).setText("70")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        click(a, R.id.textView46)
        d = dialog()
        d.findViewById<EditText>(R.id.editText).setText("175")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        click(a, R.id.textView34)
        d = dialog()
        // The third activity item is stored as act = 3 and the first diet as dieta = 1, so the
        // stored values are index + 1.
        assertEquals(app.resources.getStringArray(R.array.activ_array)[2], text(d, R.id.textView74))
        d.findViewById<View>(R.id.textView74).performClick(); idle()
        click(a, R.id.textView38)
        d = dialog()
        assertEquals(app.resources.getStringArray(R.array.diet_array)[0], text(d, R.id.textView11))
        d.findViewById<View>(R.id.textView11).performClick(); idle()
        assertEquals(listOf("70", "175", "3", "1"), listOf("weight", "height", "act", "dieta").map { app.getPref(it) })
        // men, 70 kg, 175 cm, aged by 1990-01-01, activity 1.55
        val age = PrefHelper(app).GetYear().toInt()
        // For example, at age 35: 66 + 959 + 875 − 238 = 1662, and 1662 × 1.55 = 2576.1, which
        // rounds to 2576.
        val norm = Math.round((66f + 13.7f * 70 + 5f * 175 - 6.8f * age) * 1.55f)
        assertEquals(norm.toString(), app.getPref("daily_norma_kkal"))
        assertEquals(norm.toString(), text(a, R.id.textView32))
        click(a, R.id.button2)
        // Once the questionnaire is complete, button2 opens NoteFoodExtra.
        assertEquals(NoteFoodExtra::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

}
