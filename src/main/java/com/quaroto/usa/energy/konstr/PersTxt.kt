/*
 * Holds five string lists, one for each numbered state.
 */
package com.quaroto.usa.energy.konstr

data class PersTxt(
    val state_1: List<String>,
    val state_2: List<String>,
    val state_3: List<String>,
    val state_4: List<String>,
    val state_5: List<String>
)
