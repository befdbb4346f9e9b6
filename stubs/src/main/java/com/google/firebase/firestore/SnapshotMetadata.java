// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

/** Every snapshot comes straight from the in-memory store, so none is from a cache. */
public class SnapshotMetadata {
    SnapshotMetadata() {}

    public boolean isFromCache() {
        return false;
    }
}
