// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

/** No account is registered for the email. */
public class FirebaseAuthInvalidUserException extends FirebaseAuthException {
    public FirebaseAuthInvalidUserException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
