/*
 * Declares a single onClick callback that takes no arguments and returns nothing.
 */
package com.quaroto.usa.energy.fragments

interface OnTap {
    fun onClick()
}
