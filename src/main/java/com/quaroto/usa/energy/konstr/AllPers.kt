/*
 * Enumerates the selectable entries, each with an id matching its constant name and a price
 * string.
 */
package com.quaroto.usa.energy.konstr

enum class AllPers(val id: String, val price: String) {
    hamster_sport("hamster_sport", ""),
    squirrel("squirrel", ""),
    raccoon("raccoon", ""),
    pig("pig", ""),
    all_pers("all_pers", ""),
    hamster("hamster", "")
}
