// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

/** Receives the value at a location on the main thread. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** Declared for the app's listeners; the in-memory tree never cancels one. */
    void onCancelled(DatabaseError error);
}
