// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

/** The outcome of a successful sign-in (the user is then FirebaseAuth's current user). */
public interface AuthResult {
}
