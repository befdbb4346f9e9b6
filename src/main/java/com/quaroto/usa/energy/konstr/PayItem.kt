/*
 * Bundles a display name with an AllPers entry and its StatePayButton state.
 */
package com.quaroto.usa.energy.konstr

data class PayItem(
    val name: String,
    val pers: AllPers,
    val state: StatePayButton
)
