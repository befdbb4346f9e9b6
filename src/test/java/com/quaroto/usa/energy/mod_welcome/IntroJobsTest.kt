/*
 * Walks IntroActivity's onboarding pages under Robolectric by clicking buttons, turning wheel
 * sheets and accepting the date dialog. Along the way it checks each preference stored and the
 * norm shown on the last page. The helpers idle the main looper after every click, because the
 * sheets, page flips and dialog results arrive as posted work. The first test enters a metric
 * profile and edits the macro split. The second enters pounds and feet, survives a recreate, and
 * compares the kcal shown with those for the same person entered in metric.
 */
package com.quaroto.usa.energy.mod_welcome

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.Fragment
import com.aigestudio.wheelpicker.WheelPicker
import com.google.android.material.tabs.TabLayout
import com.quaroto.usa.energy.R
import com.quaroto.usa.energy.Singletons
import com.quaroto.usa.energy.build
import com.quaroto.usa.energy.ktln.GetNormaDayText
import com.quaroto.usa.energy.ktln.getKKalPro
import com.quaroto.usa.energy.ktln.getPref
import com.quaroto.usa.energy.ktln.getProcentBJU
import com.quaroto.usa.energy.ktln.setPrefOff
import com.quaroto.usa.energy.main_mode.MainMenu
import com.quaroto.usa.energy.main_mode.TypeFrag
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Onboarding: the profile entered page by page gives the daily norm and split on the last page. */
@RunWith(RobolectricTestRunner::class)
class IntroJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = Singletons.reset()

    @After
    fun tearDown() = Singletons.done()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the wheel sheet behind a view, turns its wheels to the given values and saves. */
    private fun wheel(a: IntroActivity, opener: Int, vararg values: Pair<Int, String>) {
        a.findViewById<View>(opener).performClick()
        idle()
        // The sheet opened by any of the buttons is found by its TypeFrag.WheelBar.path tag.
        val sheet = a.supportFragmentManager.findFragmentByTag(TypeFrag.WheelBar.path) as Fragment
        val v = sheet.requireView()
        for ((id, value) in values) {
            val w = v.findViewById<WheelPicker>(id)
            // selectByUser acts as the user turning the wheel, so the sheet's listener records the
            // value. A value missing from data gives index -1, which is clamped to the first item.
            w.selectByUser(w.data.indexOf(value))
        }
        // With no values given, the sheet is saved on whatever it opened with.
        v.findViewById<View>(R.id.btSaveBS).performClick()
        idle()
    }

    private fun next(a: IntroActivity) {
        a.findViewById<View>(R.id.btNextIntro).performClick()
        idle()
    }

    @Test
    fun metricProfileGivesTheNormAndSplitThenStarts() {
        val a = build(IntroActivity::class.java)
        val flip = a.findViewById<ViewFlipper>(R.id.includeFlip)
        // textView46 is hidden on the first page and shown from the second page on.
        assertEquals(View.INVISIBLE, a.findViewById<View>(R.id.textView46).visibility)

        // Tab 1 of tbSex stores men.
        a.findViewById<TabLayout>(R.id.tbSex).getTabAt(1)!!.select(); idle()
        assertEquals("men", app.getPref("sex"))
        wheel(a, R.id.btMyWeightWel, R.id.wheel_1_2 to "80", R.id.wheel_2_2 to "0")
        // The two wheels are the whole part and the tenth: 80 and 0 give "80.0", and 75 and 5 give
        // "75.5" for wantkg.
        assertEquals("80.0", app.getPref("weight"))
        assertEquals("80.0 " + a.getString(R.string.kg), a.findViewById<TextView>(R.id.btMyWeightWel).text.toString())
        wheel(a, R.id.labelMetrWel, R.id.wheel_1_2 to "75", R.id.wheel_2_2 to "5")
        assertEquals("75.5", app.getPref("wantkg"))

        next(a)
        assertEquals(R.id.lay_2, flip.currentView.id)
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.textView46).visibility)
        wheel(a, R.id.tvHeightWel, R.id.wheel_3_1 to "180")
        assertEquals("180", app.getPref("height"))
        a.findViewById<View>(R.id.btBrdW).performClick(); idle()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // updateDate takes a zero-based month, so 0 is January.
        dialog.findViewById<DatePicker>(R.id.dtpicker).updateDate(1990, 0, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        // brd holds a date and a time, so only its first ten characters are compared.
        assertEquals("1990-01-01", app.getPref("brd").substring(0, 10))

        next(a)
        wheel(a, R.id.btActW, R.id.wheel_3_1 to app.resources.getStringArray(R.array.activ_array)[0])
        // The first item of each array is stored as "1", so act and dieta count from 1.
        assertEquals("1", app.getPref("act"))
        wheel(a, R.id.button356_, R.id.wheel_3_1 to app.resources.getStringArray(R.array.diet_array)[0])
        assertEquals("1", app.getPref("dieta"))

        next(a)
        assertEquals(R.id.lay_4, flip.currentView.id)
        val norm = app.GetNormaDayText()
        // norm runs protein, carbs, fat, kcal: kcal is index 3 and carbs index 1, which is why
        // textViewCr gets norm[1].
        assertEquals(norm[3].toString(), a.findViewById<TextView>(R.id.tvKkalIntro).text.toString())
        assertEquals(norm[0].toString(), a.findViewById<TextView>(R.id.textViewPr).text.toString())
        assertEquals(norm[2].toString(), a.findViewById<TextView>(R.id.textViewFt).text.toString())
        assertEquals(norm[1].toString(), a.findViewById<TextView>(R.id.textViewCr).text.toString())
        // Diet 1 gives protein a 30 % share.
        assertEquals("30 %", a.findViewById<TextView>(R.id.textViewPr_pr).text.toString())
        assertEquals(a.getString(R.string.lets_start), a.findViewById<TextView>(R.id.btNextIntro).text.toString())

        // the split edited in the BJU fragment is kept as the pro target
        a.findViewById<View>(R.id.btEditW).performClick(); idle()
        val bju = a.findViewById<View>(R.id.lay_intro)
        bju.findViewById<EditText>(R.id.editProtPro).setText("40")
        bju.findViewById<EditText>(R.id.editFatPro).setText("25"); idle()
        // Carbs follow from the other two shares: 100 − 40 − 25 = 35.
        assertEquals("35", bju.findViewById<TextView>(R.id.editCarbPro).text.toString())
        bju.findViewById<EditText>(R.id.edKkalPro).setText("2100")
        // btsetPro saves the split and the kcal as the pro targets, which getProcentBJU and
        // eatkkalpro then return.
        bju.findViewById<View>(R.id.btsetPro).performClick(); idle()
        assertEquals(listOf(40, 25, 35), app.getProcentBJU())
        assertEquals("2100", app.getPref("eatkkalpro"))

        next(a)
        // On the last page the button starts MainMenu.
        assertEquals(MainMenu::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun imperialProfileIsStoredInKilogramsAndGivesTheSameNorm() {
        // Built by hand to keep the controller for recreate, so it is registered in
        // Singletons.built directly.
        val c = Robolectric.buildActivity(IntroActivity::class.java).setup().also { Singletons.built += it }
        var a = c.get()
        // Tab 1 of tabMetric sets mass to "1", the imperial units, before any value is entered.
        a.findViewById<TabLayout>(R.id.tabMetric).getTabAt(1)!!.select(); idle()
        assertEquals("1", app.getPref("mass"))
        a.findViewById<TabLayout>(R.id.tbSex).getTabAt(1)!!.select(); idle()
        wheel(a, R.id.btMyWeightWel, R.id.wheel_1_2 to "176", R.id.wheel_2_2 to "4")
        // 176.4 lb × 0.4536 ≈ 80.01 kg, which is stored, while the button keeps showing pounds.
        assertEquals(80.01, app.getPref("weight").toDouble(), 0.01)
        assertEquals("176.4 " + a.getString(R.string.lb), a.findViewById<TextView>(R.id.btMyWeightWel).text.toString())
        wheel(a, R.id.btMyWeightWel)   // opened again on the stored pounds and saved unchanged
        assertEquals("176.4 " + a.getString(R.string.lb), a.findViewById<TextView>(R.id.btMyWeightWel).text.toString())
        // The sheet is opened and left open at the moment the activity is recreated.
        a.findViewById<View>(R.id.btMyWeightWel).performClick(); idle()
        a = c.recreate().get()        // rotated: the units tab comes back without resetting the values, the open sheet closes
        idle()
        assertNull(a.supportFragmentManager.findFragmentByTag(TypeFrag.WheelBar.path))
        assertEquals("176.4 " + a.getString(R.string.lb), a.findViewById<TextView>(R.id.btMyWeightWel).text.toString())

        next(a)
        wheel(a, R.id.tvHeightWel, R.id.wheel_1_2 to "5", R.id.wheel_2_2 to "11")
        // Height in feet and inches is stored as the text "5.11", not converted to centimetres.
        assertEquals("5.11", app.getPref("height"))
        a.findViewById<View>(R.id.btBrdW).performClick(); idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
        next(a)
        wheel(a, R.id.btActW, R.id.wheel_3_1 to app.resources.getStringArray(R.array.activ_array)[0])

        next(a)
        val shown = a.findViewById<TextView>(R.id.tvKkalIntro).text.toString().toDouble()
        // the same person entered in metric units: 5 ft 11 in is 180.34 cm
        app.setPrefOff("mass", "0")
        app.setPrefOff("height", "180.34")
        // The two entries of the same person must give norms within 1 kcal of each other.
        assertEquals(app.getKKalPro().toDouble(), shown, 1.0)
    }
}
