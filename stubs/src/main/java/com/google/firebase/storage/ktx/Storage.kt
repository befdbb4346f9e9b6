// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage.ktx

import com.google.firebase.ktx.Firebase
import com.google.firebase.storage.FirebaseStorage

/** The same as FirebaseStorage.getInstance(). */
val Firebase.storage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
