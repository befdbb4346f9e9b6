/*
 * Drives the food diary screen end to end. A profile is written straight into the MyPrefs file and
 * one product is stored. An unknown name then opens the new-product dialog, which refuses a lone
 * point and saves once filled. The saved product is picked again, set to 200 g and added, and the
 * day's totals are checked.
 */
package com.quaroto.usa.energy

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NoteFoodTest {
    @Before fun setUp() { Singletons.reset() }
    @After fun tearDown() { Singletons.done() }

    @Test
    fun newProductIsAddedByGramsOnNoteFood() {
        val ed = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
        // eat1h and eat1m at 23:59 make the first meal run until 23:59, which the meal line at the
        // end quotes.
        for ((k, v) in listOf("weight" to "70", "height" to "175", "brd" to "1990-01-01 00:00", "act" to "2", "sex" to "men", "dieta" to "1",
                "newmsg7" to "1", "eat1h" to "23", "eat1m" to "59")) ed.putString(k, v)
        ed.commit()
        PrefHelper(RuntimeEnvironment.getApplication()).SetDataBase("Apple", "52", "0.3", "14", "0.2", "tagu", "", "100")
        val a = build(NoteFood::class.java)
        fun t(id: Int) = a.findViewById<TextView>(id).text.toString()
        // Polled because the norm fills in asynchronously.
        idleUntil("the norm") { t(R.id.textView22) == "2276" }
        val tv = a.findViewById<TextView>(R.id.multiAutoCompleteTextView3)
        // an unknown name opens the new product dialog with the name
        tv.text = "Buckwheat"
        a.findViewById<View>(R.id.textView67).performClick()
        idleUntil("the new product dialog") { ShadowDialog.getLatestDialog()?.javaClass?.simpleName == "SpinnerDialog_Custom_MSG" }
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Buckwheat", d.findViewById<EditText>(R.id.editText7).text.toString())
        d.findViewById<EditText>(R.id.editText15).setText(".")   // a lone point counts as nothing and is not saved
        d.findViewById<EditText>(R.id.editText17).setText("3")
        d.findViewById<EditText>(R.id.editText16).setText("60")
        d.findViewById<View>(R.id.button11).performClick()
        assertTrue(d.isShowing)
        d.findViewById<EditText>(R.id.editText15).setText("12")
        // The kcal field fills itself from the three values: 315 = 12 × 4 + 60 × 4 + 3 × 9, where
        // 3 is the editText17 value.
        assertEquals("315", d.findViewById<EditText>(R.id.editText14).text.toString())
        d.findViewById<View>(R.id.button11).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        tv.text = "Buckwheat"
        Singletons.built.last().pause().resume()   // back on the screen, the chosen product's values are scaled
        a.findViewById<EditText>(R.id.editText2).setText("200")
        // 630 is the dialog's 315 per 100 g scaled to 200 g.
        idleUntil("the kcal of 200 g") { t(R.id.textView4).startsWith("630") }
        a.findViewById<View>(R.id.textView67).performClick()
        // textView15 is the day's eaten kcal and textView21 what is left of the norm: 2276 − 630 =
        // 1646.
        idleUntil("the day") { t(R.id.textView15) == "630.0" && t(R.id.textView21) == "1646" }
        // 24 is the 12 entered in editText15, doubled for 200 g.
        assertEquals("24/171", t(R.id.textView23))
        assertEquals("${a.getString(R.string.until)} 23:59 ${a.getString(R.string.need)} -61 ${a.getString(R.string.kkal)}", t(R.id.textView116))
    }
}
