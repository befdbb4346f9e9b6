/*
 * Lists paths named hamster_<group>_<step> across five groups of two or three; ind is the
 * zero-based step, so hamster_3_3 has ind 2.
 */
package com.quaroto.usa.energy.ktln

enum class Hamster (val path: String, val ind: Int){

     hamster_1_1("hamster_1_1",0),
     hamster_1_2("hamster_1_2",1),
     hamster_2_1("hamster_2_1",0),
     hamster_2_2("hamster_2_2",1),
     hamster_2_3("hamster_2_3",2),
     hamster_3_1("hamster_3_1",0),
     hamster_3_2("hamster_3_2",1),
     hamster_3_3("hamster_3_3",2),
     hamster_4_1("hamster_4_1",0),
     hamster_4_2("hamster_4_2",1),
     hamster_5_1("hamster_5_1",0),
     hamster_5_2("hamster_5_2",1),
     hamster_5_3("hamster_5_3",2)
}
