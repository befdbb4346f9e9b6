package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.mod_login.ResultSign
import com.google.firebase.firestore.DocumentSnapshot

// Stores the document's field named after its own id as a preference.
class SyncUpdatePref(private val model: LoginModel, private val res: DocumentSnapshot) {
    fun update(){
        // A missing field reads as null, which toString stores as "null".
        model.writePref(ResultSign.UpdatePref(res.id, res[res.id].toString()))
    }
}
