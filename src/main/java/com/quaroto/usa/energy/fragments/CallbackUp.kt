/*
 * Single-method callback contract; implementers define what update() refreshes.
 */
package com.quaroto.usa.energy.fragments

interface CallbackUp {
    fun update()
}
