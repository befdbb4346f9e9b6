/*
 * Enumerates fragment types, each tied to a path string; some paths, such as "time_set", match
 * values in FB.
 */
package com.quaroto.usa.energy.main_mode

/**
 * Типы фрагментов и их пути
 */
enum class TypeFrag(val path: String){
    FindFood("sfood"),
    Charts("charts"),
    TimeSet("time_set"),
    NFood("new_food"),
    WheelBar("wheel_bar"),
    Stat("stat"),
    Pay("pay"),
    Parametr("parametrs"),
    AddProd("addProd"),
    BJU("bju"),
    EditStat("ed_stat")
}
