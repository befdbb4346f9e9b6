// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseException;

/** The error type snapshot listeners are declared with. The in-memory store never reports one. */
public class FirebaseFirestoreException extends FirebaseException {
    public FirebaseFirestoreException(String detailMessage) {
        super(detailMessage);
    }
}
