/*
 * Checks under Robolectric the calorie and macro figures that the context helpers derive from
 * profile preferences. It also covers the unit converters, the weight status text, the diary date
 * strings and the kcal target up to the next meal. Each test writes preferences with setPrefOff,
 * mostly through profile, and then reads the helpers back. A later write in a test overrides an
 * earlier one, so the order of steps matters.
 */
package com.quaroto.usa.energy.ktln

import android.content.Context
import com.quaroto.usa.energy.PrefHelper
import com.quaroto.usa.energy.konstr.KonstrTime2
import com.quaroto.usa.energy.old.threads.WeightKonstr
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** The daily norm, its macro split, the unit conversions and the diary's date keys, as the helpers compute them. */
@RunWith(RobolectricTestRunner::class)
class NormRulesTest {
    private lateinit var ctx: Context

    @Before
    fun setUp() {
        ctx = RuntimeEnvironment.getApplication()
    }

    /**
     * Writes a whole profile. mass "0" is metric, and proset and progres "0" give the plain norm,
     * with no pro targets and no weekly progress.
     */
    private fun profile(sex: String, weight: String, height: String, act: String, dieta: String, mass: String = "0") {
        // 30 × 365 + 20 days covers the leap days with room to spare, so the birth date always
        // gives an age of 30.
        val born = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -(30 * 365 + 20)) }.time
        for ((k, v) in mapOf("sex" to sex, "weight" to weight, "height" to height, "act" to act, "dieta" to dieta,
                "mass" to mass, "brd" to SimpleDateFormat("yyyy-MM-dd HH:mm").format(born), "proset" to "0", "progres" to "0")) {
            ctx.setPrefOff(k, v)
        }
    }

    @Test
    fun sexDietAndActivityBranches() {
        profile("men", "80", "180", "1", "6")
        // The base norm for a 30-year-old man of 80 kg and 180 cm at activity level 1.
        assertEquals(2229, ctx.getCleanKKal())
        assertEquals("2453", ctx.getKKalPro())          // diet 6 adds 10 %, as its info says
        ctx.setPrefOff("dieta", "3")
        assertEquals("2007", ctx.getKKalPro())          // diets 3 and 7 take 10 % off
        // PrefHelper's daily string must agree with getKKalPro for the same preferences.
        assertEquals("2007", PrefHelper(ctx).getDailyKkalorStr2())
        ctx.setPrefOff("dieta", "2")
        // Protein, fat and carb shares; each list sums to 100.
        assertEquals(listOf(18, 29, 53), ctx.getProcentBJU())
        ctx.setPrefOff("dieta", "4")
        assertEquals(listOf(20, 75, 5), ctx.getProcentBJU())
        ctx.setPrefOff("sex", "0")                      // "0" reads as women
        assertEquals("women", ctx.sex())
        ctx.setPrefOff("act", "6")                      // no such activity level
        assertEquals(0, ctx.getCleanKKal())
    }

    @Test
    fun weeklyProgressAndProMode() {
        profile("men", "80", "180", "1", "1")
        ctx.setPrefOff("progres", "0.5")
        ctx.setPrefOff("wantkg", "70")                  // losing: 2229 - 0.5*7.7/7
        // 0.5 × 7.7 / 7 is 0.55, so the base 2229 moves by only about half a kcal: down to 2228
        // when wantkg is below weight, and up to 2230 when it is above.
        assertEquals("2228", ctx.getKKalPro())
        ctx.setPrefOff("wantkg", "90")                  // gaining
        assertEquals("2230", ctx.getKKalPro())

        // proset "1" puts eatkkalpro in place of the computed norm and the three stored shares in
        // place of the diet's split.
        for ((k, v) in mapOf("proset" to "1", "eatkkalpro" to "1800", "prot_pro" to "40", "fat_pro" to "30", "carb_pro" to "30")) {
            ctx.setPrefOff(k, v)
        }
        assertEquals("1800", ctx.getKKalPro())
        assertEquals(listOf(40, 30, 30), ctx.getProcentBJU())
        // From 1800 kcal: protein is 40 % / 4 kcal = 180 g, carbs 30 % / 4 = 135 g and fat 30 % /
        // 9 = 60 g, so the list runs protein, carbs, fat, kcal.
        assertEquals(listOf(180, 135, 60, 1800), ctx.GetNormaDayText())
        ctx.setPrefOff("prot_pro", "40.0")              // a share stored as a decimal
        assertEquals(listOf(40, 30, 30), ctx.getProcentBJU())
        assertEquals(listOf(40, 30, 30), PrefHelper(ctx).getDieteProcent())
    }

    @Test
    fun noProfileGivesNoNorm() {
        profile("men", "0", "0", "0", "0")
        assertEquals(0, ctx.getCleanKKal())
        assertEquals(listOf(0, 0, 0, 0), ctx.GetNormaDayText())
    }

    @Test
    fun unitConversions() {
        assertEquals(154.32, 70.0.kgToLbConverter(), 0.01)
        assertEquals(68.04, 150.0.lbToKgConverter(), 0.01)
        assertEquals(283.5, 10.0.ozToGramm(), 0.01)
        assertEquals(3.53, 100.0.grammToOz(), 0.01)
        // A delta of 0.0 asks for exactly 5.9, a rounded figure rather than the raw 180 / 30.48 ≈
        // 5.905.
        assertEquals(5.9, 180.0.cmToFeetConverter(), 0.0)
        assertEquals("12.5", "12,5".commaToDot())
        // a gain of 1 kg shown in pounds keeps its sign
        ctx.setPrefOff("mass", "1"); ctx.setPrefOff("weight", "80"); ctx.setPrefOff("dif_weight", "1")
        // The newer entry comes first. With mass "1", the 1 kg difference shows as 2.2 lb.
        val status = ctx.setWeightStatus(listOf(WeightKonstr(80f, "2026-01-02"), WeightKonstr(79f, "2026-01-01"))).toString()
        assertTrue(status, status.endsWith("(+2.2)"))
    }

    @Test
    fun diaryDateKeysAndMealTargets() {
        val day = SimpleDateFormat("yyyy-MM-dd")
        assertEquals(day.format(Date()), ctx.currentDate())
        assertEquals(day.format(Date()), ctx.getCurrentDate())
        val weekAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -7) }.time
        // The date seven days back, in the same yyyy-MM-dd format.
        assertEquals(day.format(weekAgo), ctx.getDateMin(7))

        // kcal until the next meal: shares are added meal by meal up to the first meal still to come,
        // and the last meal takes what the others leave of 100 %
        profile("men", "80", "180", "1", "1")
        ctx.setPrefOff("proset", "1"); ctx.setPrefOff("eatkkalpro", "2000")
        val meals = listOf("00:00" to 25, "00:01" to 25, "23:59" to 30, "23:59" to 0).map { (t, p) ->
            KonstrTime2().apply { time_m = t; procent = p }
        }
        val need = ctx.neekKkal(meals)
        assertEquals(20, meals[3].procent)
        // 00:00 and 00:01 are past at almost any moment the test runs, so 25 + 25 + 30 = 80 % of
        // the 2000 kcal target gives 1600.
        assertEquals(1600, need.need)
        assertEquals("23:59", need.time)
    }
}
