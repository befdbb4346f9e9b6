// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

/** Makes credentials from a Google sign-in's tokens. */
public class GoogleAuthProvider {
    private GoogleAuthProvider() {}

    /** At least one of the tokens must be given, as in the real client. */
    public static AuthCredential getCredential(String idToken, String accessToken) {
        if ((idToken == null || idToken.isEmpty()) && (accessToken == null || accessToken.isEmpty())) {
            throw new IllegalArgumentException("Must specify an idToken or an accessToken.");
        }
        return new AuthCredential("google.com", idToken, accessToken);
    }
}
