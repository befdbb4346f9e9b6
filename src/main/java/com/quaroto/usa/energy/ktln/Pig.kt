/*
 * Each constant's path equals its own name, and ind counts 0 to 2 within each of five groups of
 * three.
 */
package com.quaroto.usa.energy.ktln

enum class Pig(val path: String, val ind: Int) {
    pig_1_1("pig_1_1", 0),
    pig_1_2("pig_1_2", 1),
    pig_1_3("pig_1_3", 2),
    /**
     * ind restarts here, so pig_1_1 and pig_2_1 both have ind 0.
     */
    pig_2_1("pig_2_1", 0),
    pig_2_2("pig_2_2", 1),
    pig_2_3("pig_2_3", 2),
    pig_3_1("pig_3_1", 0),
    pig_3_2("pig_3_2", 1),
    pig_3_3("pig_3_3", 2),
    pig_4_1("pig_4_1", 0),
    pig_4_2("pig_4_2", 1),
    pig_4_3("pig_4_3", 2),
    pig_5_1("pig_5_1", 0),
    pig_5_2("pig_5_2", 1),
    pig_5_3("pig_5_3", 2),
}
