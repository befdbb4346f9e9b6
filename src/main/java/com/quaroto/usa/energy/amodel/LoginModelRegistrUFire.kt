/*
 * Creates a profile document in the Firestore "userInfo" collection after sign-in, unless one
 * whose idUser is longer than three characters already exists. Profile fields come from the
 * Firebase user when acctF is set, otherwise from the Google account, with placeholders for a
 * missing name, email or photo. The write is a Firestore batch that is awaited, so the caller
 * resumes only after it ends.
 */
package com.quaroto.usa.energy.amodel

import android.util.Log
import com.quaroto.usa.energy.ktln.InfoAccount
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.tasks.await

internal suspend fun LoginModel.registrUFire(
    acctF: FirebaseAuth?,
    db: FirebaseFirestore,
    currentTimeStamp: String,
    acctG: GoogleSignInAccount?
) {
    // Without acctF the lookup is skipped and resUI is null, so a Google-only sign-in always goes
    // on to write.
    val resUI: InfoAccount? = run data@{
        val id = acctF?.uid ?: return@data null
        val task = db.collection("userInfo").document(id).get().await()
        return@data task?.toObject(InfoAccount::class.java)
    }
    Log.d("resUI233", "localizedMessage  $resUI")
    resUI?.let {
        // Example: a stored idUser of "abc" or "" still leads to a write; "abcd" returns here.
        if (it.idUser.length > 3) {
            Log.d("resUI233", "return ")
            return
        }
    }
    var linkUrlUser: String = ""
    var nameUser: String? = "No name"
    var infoUser: InfoAccount? = null
    var emailUser: String? = "Not email"
    var idUser: String?

    if (acctF == null) {
        // With neither acctF nor acctG, nothing is written.
        acctG?.let {
            idUser = it.id
            linkUrlUser = it.photoUrl?.toString() ?: linkUrlUser
            nameUser = it.displayName ?: nameUser
            emailUser = it.email ?: emailUser
            // Name and email always hold non-null defaults, so only a null Google id leaves
            // infoUser null.
            nameUser?.let { u1 ->
                idUser?.let { u2 ->
                    emailUser?.let { u3 ->
                        infoUser = InfoAccount(
                            u2,
                            u3,
                            currentTimeStamp,
                            linkUrlUser,
                            u1,
                            currentTimeStamp,
                            "Новичек",
                            0
                        )
                    }
                }
            }
            val refInfoUser = db.collection("userInfo")
            // await rethrows the batch's exception, so a failure reaches both the error listener
            // and the caller.
            db.runBatch(SetAccountBatchFunction(infoUser, refInfoUser))
                .addOnCompleteListener(LogCompleteListener(infoUser))
                .addOnFailureListener(
                    ShowErrorOnMainFailure(
                        this
                    )
                )
                .await()
        }

    } else {
        idUser = acctF.uid
        linkUrlUser = acctF.currentUser?.photoUrl?.toString() ?: linkUrlUser
        nameUser = acctF.currentUser?.displayName ?: nameUser
        emailUser = acctF.currentUser?.email ?: emailUser

        // nameUser is reassigned only with itself as the fallback, so the !! below cannot throw.
        idUser?.let { u1 ->
            emailUser?.let { u2 ->
                infoUser = InfoAccount(
                    u1,
                    u2,
                    currentTimeStamp,
                    linkUrlUser,
                    nameUser!!,
                    currentTimeStamp,
                    "Новичек",
                    0
                )
            }
        }
        val refInfoUser = db.collection("userInfo")
        db.runBatch(SetAccountDirectBatchFunction(infoUser, refInfoUser))
            .addOnFailureListener(
                ShowErrorOnFailure(
                    this
                )
            )
            .await()
    }
}
