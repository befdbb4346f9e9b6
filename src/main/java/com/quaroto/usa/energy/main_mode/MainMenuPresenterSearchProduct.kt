/*
 * Searches stored products with a wildcard pattern built from the query and moves titles that
 * start with the query to the front.
 */
package com.quaroto.usa.energy.main_mode

import com.quaroto.usa.energy.dblib.KonstrFoodDB

suspend fun MainMenuPresenter.findProducts(str: String) {
    // Spaces become wildcards, so "green tea" becomes "%green%tea%".
    listProducts = room?.listParametrs()?.searchProduct("%"+str.replace(" ","%")+"%") as ArrayList<KonstrFoodDB>
    // Sorting by a Boolean puts false first, and reverse then moves prefix matches forward: for
    // "pie", [Pie, Apple pie] sorts to [Apple pie, Pie] and reverses to [Pie, Apple pie].
    if (listProducts.size > 1) listProducts.sortBy { it.title.startsWith(str, true) }
    listProducts.reverse()
}
