/*
 * Pairs an integer `need` with a `time` string, comparing instances by value.
 */
package com.quaroto.usa.energy.ktln

data class needData (
    val need : Int,
    val time : String
)
