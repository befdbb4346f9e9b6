package com.quaroto.usa.energy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.quaroto.usa.energy.dblib.DataDB
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DiaryTest {
    @Before fun setUp() { Singletons.reset() }

    private fun idle() {
        for (i in 0 until 30) {
            Thread.sleep(60)
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        }
    }

    private fun prefs(vararg kv: Pair<String, String>) {
        val ed = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        for ((k, v) in kv) ed.putString(k, v)
        ed.commit()
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun registered() {
        prefs("weight" to "70", "height" to "175", "brd" to "1990-01-01 00:00", "act" to "2", "sex" to "men", "dieta" to "1", "reg" to "ann@mail.com")
        val a = Robolectric.buildActivity(NoteFoodExtra::class.java).setup().get()
        idle()
        a.findViewById<View>(R.id.textView189).performClick(); idle()
        var d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editText7).setText("Cherry jam")
        d.findViewById<EditText>(R.id.editText15).setText("1")
        d.findViewById<EditText>(R.id.editText17).setText("0")
        d.findViewById<EditText>(R.id.editText16).setText("60")
        d.findViewById<View>(R.id.button11).performClick(); idle()
        println("RFS " + FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("myproduct").get().result!!.documents.map { it.id + "=" + it.get("title") })
        a.findViewById<View>(R.id.textView120).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.autoCompleteTextView3).setText("jam"); idle()
        val lv = d.findViewById<ListView>(R.id.listlike)
        println("RFOUND " + lv.adapter.count)
        lv.performItemClick(lv.adapter.getView(0, null, lv), 0, 0); idle()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editText4).setText("50"); idle()
        d.findViewById<View>(R.id.button15).performClick(); idle()
        println("RSTAT " + PrefHelper().allStatistic.map { it!!.product + "/" + it.kkal + "/" + it.tm })
        println("RFSSTAT " + FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("stat").get().result!!.documents.map { it.id + "=" + it.get("product") + "/" + it.get("id") })
        a.findViewById<View>(R.id.imageView14).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        val slv = d.findViewById<ListView>(R.id.liststat)
        slv.performItemClick(slv.adapter.getView(0, null, slv), 0, 0); idle()
        val e = ShadowDialog.getLatestDialog()
        e.findViewById<View>(R.id.imageView158).performClick(); idle()
        println("RDEL " + PrefHelper().allStatistic.size + " fs " + FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("stat").get().result!!.size())
        // weight as registered
        a.findViewById<View>(R.id.textView27).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editText).setText("71.5")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        println("RW " + FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("weight_hist").get().result!!.documents.map { it.id + "=" + it.get("weight") })
        println("RPREF " + FirebaseFirestore.getInstance().collection("user").document("ann@mail").collection("parametr").get().result!!.size())
    }

    @Test
    fun diary() {
        prefs("weight" to "70", "height" to "175", "brd" to "1990-01-01 00:00", "act" to "2", "sex" to "men", "dieta" to "1")
        val a = Robolectric.buildActivity(NoteFoodExtra::class.java).setup().get()
        idle()
        println("NORM " + a.findViewById<TextView>(R.id.textView187).text.toString().replace("\n"," "))
        println("EAT " + a.findViewById<TextView>(R.id.textView183).text + " | LEFT " + a.findViewById<TextView>(R.id.textView185).text)
        println("TIMER " + a.findViewById<TextView>(R.id.textView178).text)
        println("WEIGHT " + a.findViewById<TextView>(R.id.textView27).text.toString().replace("\n"," "))

        // create a product
        a.findViewById<View>(R.id.textView189).performClick(); idle()
        var d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName)
        d.findViewById<EditText>(R.id.editText7).setText("Apple pie")
        d.findViewById<EditText>(R.id.editText15).setText("3")
        d.findViewById<EditText>(R.id.editText17).setText("10")
        d.findViewById<EditText>(R.id.editText16).setText("40")
        d.findViewById<View>(R.id.button11).performClick(); idle()

        // find it
        a.findViewById<View>(R.id.textView120).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName)
        d.findViewById<EditText>(R.id.autoCompleteTextView3).setText("pie"); idle()
        val lv = d.findViewById<ListView>(R.id.listlike)
        println("FOUND " + lv.adapter.count)
        val row = lv.adapter.getView(0, null, lv)
        lv.performItemClick(row, 0, 0); idle()
        d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName + " " + d.findViewById<TextView>(R.id.textView202).text + " " + d.findViewById<TextView>(R.id.textView332).text)
        d.findViewById<EditText>(R.id.editText4).setText("150"); idle()
        d.findViewById<View>(R.id.button15).performClick(); idle()
        val all = PrefHelper().allStatistic
        println("STAT " + all.map { it!!.product + "/" + it.kkal + "/" + it.tm + "/" + it.date })
        println("EAT " + a.findViewById<TextView>(R.id.textView183).text + " | LEFT " + a.findViewById<TextView>(R.id.textView185).text)
        println("LAST " + a.findViewById<TextView>(R.id.textView173).text.toString().replace("\n"," "))
        println("EAT2 " + a.findViewById<TextView>(R.id.textView183).text.toString().replace("\n"," ") + " | LEFT " + a.findViewById<TextView>(R.id.textView185).text.toString().replace("\n"," "))
        println("BARS " + listOf(R.id.progressBar4, R.id.progressBar5, R.id.progressBar6).map { a.findViewById<android.widget.ProgressBar>(it).let { b -> "" + b.progress + "/" + b.max } } + " " + listOf(R.id.textView175, R.id.textView177, R.id.textView179).map { a.findViewById<TextView>(it).text })
        println("TIMER2 " + a.findViewById<TextView>(R.id.textView178).text)

        // favourites
        a.findViewById<View>(R.id.textView123).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        val blv = d.findViewById<ListView>(R.id.listbasket)
        println("BASKET " + d.javaClass.simpleName + " " + blv.adapter.count + " " + texts(blv.adapter.getView(0, null, blv)))
        blv.performItemClick(blv.adapter.getView(0, null, blv), 0, 0); idle()
        d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName + " " + d.findViewById<TextView>(R.id.textView202).text + " " + d.findViewById<TextView>(R.id.textView332).text)
        d.findViewById<EditText>(R.id.editText4).setText("100"); idle()
        d.findViewById<View>(R.id.button15).performClick(); idle()
        println("STAT2 " + PrefHelper().allStatistic.map { it!!.product + "/" + it.kkal + "/" + it.masa })

        // barcode
        val scan = android.content.Intent().putExtra("SCAN_RESULT", "4601234567890").putExtra("SCAN_RESULT_FORMAT", "EAN_13")
        val m = Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, android.content.Intent::class.java)
        m.isAccessible = true
        try { m.invoke(a, 0x0000c0de, Activity.RESULT_OK, scan) } catch (t: Throwable) { println("SCANFAIL " + (t.cause ?: t)) }
        idle(); idle()
        a.findLocalBar("4601234567890"); idle(); idle()
        d = ShadowDialog.getLatestDialog()
        println("BARCODE " + d.javaClass.simpleName + " " + d.findViewById<TextView>(R.id.textView241)?.text)
        d.dismiss()
        val fb = FirebaseFirestore.getInstance().batch()
        fb.set(FirebaseFirestore.getInstance().collection("barcode_base").document(), mapOf("barcode" to "111", "title" to "Milk", "kkal" to "60", "prot" to "3", "fat" to "3.2", "carbon" to "4.7"))
        fb.commit()
        a.findLocalBar("111"); idle(); idle()
        d = ShadowDialog.getLatestDialog()
        println("BARCODE2 " + d.javaClass.simpleName + " " + d.findViewById<TextView>(R.id.textView202)?.text + " " + d.findViewById<TextView>(R.id.textView332)?.text)
        d.dismiss()
        println("FS " + FirebaseFirestore.getInstance().collection("user").document(PrefHelper().nameAccount).collection("stat").get().result!!.size())

        // weight
        a.findViewById<View>(R.id.textView27).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.editText).setText("72")
        d.findViewById<View>(R.id.textView67).performClick(); idle()
        val c = DataDB.getInstance(a).openHelper.readableDatabase.query("select date, weight from com_weight")
        while (c.moveToNext()) println("WEIGHTS " + c.getString(0) + "=" + c.getString(1))
        println("WEIGHT " + a.findViewById<TextView>(R.id.textView27).text.toString().replace("\n"," "))
        a.findViewById<View>(R.id.imageView12).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName + " " + texts(d.window!!.decorView).filter{it.isNotBlank()})
        val glv = d.findViewById<ListView>(R.id.listgraph)
        idle()
        println("GRAPH rows " + glv.adapter?.count + " " + glv.adapter)
        d.findViewById<View>(R.id.textView319).performClick(); idle()
        println("GRAPH weight rows " + glv.adapter?.count + " " + (0 until (glv.adapter?.count ?: 0)).map { texts(glv.adapter.getView(it, null, glv)) })
        println("CHART " + d.findViewById<com.github.mikephil.charting.charts.LineChart>(R.id.lineChart_bju).data?.getDataSetByIndex(0)?.let { (it as com.github.mikephil.charting.data.LineDataSet).values.size })
        d.dismiss()

        // day statistics
        a.findViewById<View>(R.id.imageView14).performClick(); idle()
        d = ShadowDialog.getLatestDialog()
        println("DIALOG " + d.javaClass.simpleName + " " + texts(d.window!!.decorView).filter{it.isNotBlank()})
        d.findViewById<View>(R.id.imageView168).performClick(); idle()
        var started = shadowOf(a).nextStartedActivity
        while (started != null) { println("SHARE " + started + " " + started.extras); started = shadowOf(a).nextStartedActivity }
        // edit the first entry, then delete it
        val slv = d.findViewById<ListView>(R.id.liststat)
        println("DAY rows " + slv.adapter.count)
        slv.performItemClick(slv.adapter.getView(0, null, slv), 0, 0); idle()
        val e = ShadowDialog.getLatestDialog()
        println("EDIT " + e.javaClass.name)
        e.findViewById<EditText>(R.id.editText4).setText("200"); idle()
        e.findViewById<View>(R.id.button15).performClick(); idle()
        println("STAT3 " + PrefHelper().allStatistic.map { it!!.product + "/" + it.kkal + "/" + it.masa })
        println("DAY rows " + slv.adapter.count + " " + texts(d.window!!.decorView).filter{it.isNotBlank()}.map{it.replace("\n"," ")})
        (slv as com.baoyz.swipemenulistview.SwipeMenuListView).let { }
        // a day back and forward
        d.findViewById<View>(R.id.imageView160).performClick(); idle()
        println("PREV " + d.findViewById<TextView>(R.id.textView370).text + " rows " + slv.adapter.count)
        d.findViewById<View>(R.id.imageView161).performClick(); idle()
        println("NEXT " + d.findViewById<TextView>(R.id.textView370).text + " rows " + slv.adapter.count)
    }
}
