package com.quaroto.usa.energy.util

import com.quaroto.usa.energy.ktln.kgToLbConverter
import com.quaroto.usa.energy.ktln.lbToKgConverter
import com.quaroto.usa.energy.ktln.ozToGramm

/**
 * Metric/imperial conversions; the formulas are the Double extensions in ktln/Pref.kt.
 */
class HeightWeightHelper {
    fun kgToLbConverter(kg: Double): Double = kg.kgToLbConverter()

    fun lbToKgConverter(lb: Double): Double = lb.lbToKgConverter()

    fun ozToGramm(oz: Double): Double = oz.ozToGramm()
}
