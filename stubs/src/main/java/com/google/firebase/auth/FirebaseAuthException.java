// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

/** Why a sign-in call failed; the error code is one of the real client's (ERROR_...). */
public class FirebaseAuthException extends FirebaseException {
    private final String errorCode;

    public FirebaseAuthException(String errorCode, String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
