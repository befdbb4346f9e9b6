/*
 * Adds the account to a Firestore write batch as a set on the document keyed by its idUser.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.ktln.InfoAccount
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.WriteBatch

class SetAccountDirectBatchFunction(private val dataReg: InfoAccount?, private val ref: CollectionReference) : WriteBatch.Function {
    @Override
    override fun apply(batch: WriteBatch) {
        // Only a null account is skipped; idUser goes to document() unchecked, unlike
        // SetAccountBatchFunction.
        dataReg?.let{ datar->
            batch.set(ref.document(datar.idUser), datar)
        }
    }
}
