package com.quaroto.usa.energy

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoteFoodTest {
    @Before fun setUp() { Singletons.reset() }
    private fun idle() { for (i in 0 until 20) { Thread.sleep(30); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)) } }

    @Test
    fun addFood() {
        val ed = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        for ((k, v) in listOf("weight" to "70", "height" to "175", "brd" to "1990-01-01 00:00", "act" to "2", "sex" to "men", "dieta" to "1", "newmsg7" to "1")) ed.putString(k, v)
        ed.commit()
        val a = Robolectric.buildActivity(NoteFood::class.java).setup().get()
        idle()
        println("NF norm " + a.findViewById<TextView>(R.id.textView22).text + " eat " + a.findViewById<TextView>(R.id.textView15).text + " left " + a.findViewById<TextView>(R.id.textView21).text + " " + a.findViewById<TextView>(R.id.textView12).text)
        val tv = a.findViewById<TextView>(R.id.multiAutoCompleteTextView3)
        tv.text = "Buckwheat"
        a.findViewById<View>(R.id.textView67).performClick(); idle()
        val d = ShadowDialog.getLatestDialog()
        println("NF dialog " + d.javaClass.simpleName + " " + d.findViewById<EditText>(R.id.editText7).text)
        d.findViewById<EditText>(R.id.editText15).setText("12")
        d.findViewById<EditText>(R.id.editText17).setText("3")
        d.findViewById<EditText>(R.id.editText16).setText("60")
        println("NF kcal " + d.findViewById<EditText>(R.id.editText14).text)
        d.findViewById<View>(R.id.button11).performClick(); idle()
        tv.text = "Buckwheat"; idle()
        a.findViewById<EditText>(R.id.editText2).setText("200"); idle()
        println("NF scaled " + a.findViewById<TextView>(R.id.textView4).text)
        a.findViewById<View>(R.id.textView67).performClick(); idle()
        println("NF eat " + a.findViewById<TextView>(R.id.textView15).text + " left " + a.findViewById<TextView>(R.id.textView21).text + " " + a.findViewById<TextView>(R.id.textView12).text + " prot " + a.findViewById<TextView>(R.id.textView23).text + " timer " + a.findViewById<TextView>(R.id.textView116).text)
        // menu entry "mascots"
        val menu = a.Dialog_Custom_Menu(a); menu.show(); idle()
        val lv = menu.findViewById<android.widget.ListView>(R.id.listmenu)
        lv.performItemClick(lv.adapter.getView(6, null, lv), 6, 0); idle()
        println("NF menu " + shadowOf(a).nextStartedActivity)
    }
}
