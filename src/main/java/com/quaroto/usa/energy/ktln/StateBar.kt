/*
 * Two constants with no properties, told apart only by name and ordinal.
 */
package com.quaroto.usa.energy.ktln

enum class StateBar {
    progressAccent, secondAccent,
}
