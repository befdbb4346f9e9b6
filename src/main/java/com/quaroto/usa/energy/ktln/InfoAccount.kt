/*
 * Firestore-mappable record of one user account; fields present in a stored document but absent
 * here are ignored when reading.
 */
package com.quaroto.usa.energy.ktln

import com.google.firebase.firestore.IgnoreExtraProperties

@IgnoreExtraProperties
data class InfoAccount(
    val idUser: String,
    val email: String,
    val initData: String,
    val photo: String,
    val displayName: String,
    val lastOnline: String,
    val status: String,
    val score: Int
) {
    /**
     * Firestore needs this no-argument constructor to build the object before filling its fields.
     */
    constructor() : this("0", "notemail", "", "", "", "", "", 0)
}
