/*
 * Seven states; ind is only a constructor argument and is never kept as a property.
 */
package com.quaroto.usa.energy.ktln

enum class PersState(ind: Int) {
    state0(0),
    state1(1),
    state2(2),
    state3(3),
    state4(4),
    state5(5),
    state6(6)
}
