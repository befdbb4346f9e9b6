/*
 * Five mutable integer counters, named state_1 through state_5.
 */
package com.quaroto.usa.energy.ktln

data class JsonCountState(
    var state_1: Int,
    var state_2: Int,
    var state_3: Int,
    var state_4: Int,
    var state_5: Int
)
