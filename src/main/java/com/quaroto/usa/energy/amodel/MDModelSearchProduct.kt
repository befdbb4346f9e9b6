/*
 * Runs a wildcard database search for a product query and passes the results, with titles that
 * start with the query first, to listProducts.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.dblib.KonstrFoodDB

internal suspend fun MDModel.searchProductSorted(str: String) {

   // Each space becomes a wildcard, so "red apple" matches any title containing "red", then later
   // "apple".
   val found = room?.listParametrs()?.searchProduct("%"+str.replace(" ", "%")+"%") as ArrayList<KonstrFoodDB>

    found.let {
        if (it.size > 1) {
            // The stable sort puts false keys before true ones, so the reverse below also flips
            // the order inside each group.
            it.sortBy {list->
                list.title.startsWith(str,true)
            }
        }
    }
    // titles starting with the query end up first
    found.reverse()
    listProducts(found)

}
