/*
 * Groups three immutable integer amounts: prot, fat and carb.
 */
package com.quaroto.usa.energy.ktln

data class ProBJU(
    val prot: Int,
    val fat: Int,
    val carb: Int,
)
