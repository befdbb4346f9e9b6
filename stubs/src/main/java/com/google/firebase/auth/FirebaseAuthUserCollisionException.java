// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

/** The email is already registered. */
public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
