/*
 * Gives the three values PayItem.state can take: PAY, PAYED or SELECTED.
 */
package com.quaroto.usa.energy.konstr

enum class StatePayButton {
    PAY,
    PAYED,
    SELECTED
}
