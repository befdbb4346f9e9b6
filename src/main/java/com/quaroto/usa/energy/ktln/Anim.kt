/*
 * Maps each animation constant to a path string equal to its name.
 */
package com.quaroto.usa.energy.ktln

enum class Anim (val path: String) {
    loader("loader"),
    tapFoods("tapFoods")
}
