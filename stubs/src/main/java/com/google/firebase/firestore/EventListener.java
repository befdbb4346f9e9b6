// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

/** Receives snapshots on the main thread: the current one first, then one after each change. */
public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
