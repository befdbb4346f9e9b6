/*
 * For states 1 to 5, setStateHamster draws a random index into the matching PersTxt animation list
 * and a separate one into the text list. It shows the chosen text in the TextView and returns the
 * chosen animation name. Any other state leaves the view untouched and returns a fixed name.
 */
package com.quaroto.usa.energy.ktln

import android.content.Context
import android.util.Log
import android.widget.TextView
import com.quaroto.usa.energy.konstr.PersTxt
import kotlin.random.Random

fun Context.setStateHamster(
    stateHungry: PersState,
    pers_an: PersTxt,
    pers_txt: PersTxt,
    tv: TextView
):String {
    // The two indices are drawn independently, so with 3 animations and 2 texts, kb falls in 0..2
    // and kc in 0..1. state0, state6 and any other state fall to the else branch and get
    // hamster_2_2.
    val rand = when (stateHungry) {
        PersState.state1 -> {
            // nextInt throws for a bound below 1, so every list needs at least one entry.
            val kb = Random.nextInt(pers_an.state_1.size)
            val kc = Random.nextInt(pers_txt.state_1.size)
            tv.text = pers_txt.state_1[kc]
            // Only the animation index is logged; the text index is not.
            Log.i("PersState33", "$kb ")
            pers_an.state_1[kb]
        }
        PersState.state2 -> {
            val kb = Random.nextInt(pers_an.state_2.size)
            val kc = Random.nextInt(pers_txt.state_2.size)
            tv.text = pers_txt.state_2[kc]
            Log.i("PersState33", "$kb ")
            pers_an.state_2[kb]
        }
        PersState.state3 -> {
            val kb = Random.nextInt(pers_an.state_3.size)
            val kc = Random.nextInt(pers_txt.state_3.size)
            tv.text = pers_txt.state_3[kc]
            Log.i("PersState33", "$kb ")
            pers_an.state_3[kb]
        }
        PersState.state4 -> {
            val kb = Random.nextInt(pers_an.state_4.size)
            val kc = Random.nextInt(pers_txt.state_4.size)
            tv.text = pers_txt.state_4[kc]
            Log.i("PersState33", "$kb ")
            pers_an.state_4[kb]
        }
        PersState.state5 -> {
            val kb = Random.nextInt(pers_an.state_5.size)
            val kc = Random.nextInt(pers_txt.state_5.size)
            tv.text = pers_txt.state_5[kc]
            Log.i("PersState33", "$kb ")
            pers_an.state_5[kb]
        }
        else -> "hamster_2_2"
    }
// rand holds the chosen animation name, not a number.
return rand
}
