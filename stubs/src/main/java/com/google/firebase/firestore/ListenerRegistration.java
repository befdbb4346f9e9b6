// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

/** Handle of a snapshot listener; after remove() the listener gets no further events. */
public interface ListenerRegistration {
    void remove();
}
