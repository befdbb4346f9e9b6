// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

/** The email is malformed or the password is wrong. */
public class FirebaseAuthInvalidCredentialsException extends FirebaseAuthException {
    public FirebaseAuthInvalidCredentialsException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
