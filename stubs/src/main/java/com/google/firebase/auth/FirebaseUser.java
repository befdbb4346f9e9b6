// Stand-in for the Firebase Authentication service, written for this app; not the real client.
package com.google.firebase.auth;

import android.net.Uri;

/** An account of the in-memory sign-in service. */
public class FirebaseUser {
    private final String uid;
    private final String email;
    private final String displayName;
    private final String photoUrl;
    private final boolean anonymous;

    FirebaseUser(String uid, String email, String displayName, String photoUrl, boolean anonymous) {
        this.uid = uid;
        this.email = email;
        this.displayName = displayName;
        this.photoUrl = photoUrl;
        this.anonymous = anonymous;
    }

    public String getUid() {
        return uid;
    }

    /** Null for anonymous users. */
    public String getEmail() {
        return email;
    }

    /** Set only for Google users whose ID token names them. */
    public String getDisplayName() {
        return displayName;
    }

    /** Set only for Google users whose ID token carries a picture. */
    public Uri getPhotoUrl() {
        return photoUrl == null ? null : Uri.parse(photoUrl);
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    @Override
    public String toString() {
        return "FirebaseUser{uid=" + uid + ", email=" + email + ", anonymous=" + anonymous + "}";
    }
}
