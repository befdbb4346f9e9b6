/*
 * Plain holder for an id, a product name and a Total count, the row shape popular_id returns.
 */
package com.quaroto.usa.energy.dblib

data class PopID(
    val id: String,
    val Total: Int,
    val product:String
) ;
