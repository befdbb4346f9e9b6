/*
 * Each constant's path equals its own name, and ind restarts at 0 for every group.
 */
package com.quaroto.usa.energy.ktln

enum class Racoon(val path: String, val ind: Int) {
    racoon_1_1("racoon_1_1", 0),
    racoon_1_2("racoon_1_2", 1),
    /**
     * Group 1 has only two entries, so ind 2 appears only in groups 2 to 4.
     */
    racoon_2_1("racoon_2_1", 0),
    racoon_2_2("racoon_2_2", 1),
    racoon_2_3("racoon_2_3", 2),
    racoon_3_1("racoon_3_1", 0),
    racoon_3_2("racoon_3_2", 1),
    racoon_3_3("racoon_3_3", 2),
    racoon_4_1("racoon_4_1", 0),
    racoon_4_2("racoon_4_2", 1),
    racoon_4_3("racoon_4_3", 2),
}
