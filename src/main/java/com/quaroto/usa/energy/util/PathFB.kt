package com.quaroto.usa.energy.util

import com.quaroto.usa.energy.main_mode.FB

/**
 * Firestore collections under user/<account>/; the names are those of FB.
 */
enum class PathFB(val coll: String) {
    Parametrs(FB.Parametr.path),
    Statistic(FB.Statistic.path),
    Timesett(FB.TimeSet.path),
    Products(FB.Foods.path),
    Weight(FB.Weight.path)
}
