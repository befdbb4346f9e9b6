/*
 * Holds a feet-and-inches measurement, with both parts kept as strings.
 */
package com.quaroto.usa.energy.ktln

data class FtInch(val feet: String,
                  val inches: String)
