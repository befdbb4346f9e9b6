// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore.ktx

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.ktx.Firebase

/** The process's one in-memory store, the same as FirebaseFirestore.getInstance(). */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()
