/*
 * Pairs each enum constant with a fixed lowercase string in str.
 */
package com.quaroto.usa.energy.afrag

enum class BtPersState(val str: String){
    Hamster("hamster"),
    Raccoon("raccoon"),
    Pig("pig"),
    Sport_pers("hamster_sport"),
    All("all_pers"),
    Dog("dog"),
    Squril("squirrel")
    }
