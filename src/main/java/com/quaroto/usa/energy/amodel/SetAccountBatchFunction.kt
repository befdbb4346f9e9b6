/*
 * Adds one Firestore set operation to a write batch, writing the whole account object to the
 * document named by its idUser.
 */
package com.quaroto.usa.energy.amodel

import com.quaroto.usa.energy.ktln.InfoAccount
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.WriteBatch

class SetAccountBatchFunction(private val dataReg: InfoAccount?, private val ref: CollectionReference) : WriteBatch.Function {
    @Override
    override fun apply(batch: WriteBatch) {
        // Nothing is added when the account or its idUser is null, so the batch can commit with no
        // writes.
        dataReg?.let{ datar->
            datar.idUser?.let {
                ref.document(it)?.let {
                    batch.set(it, datar)
                }
            }
        }
    }
}
