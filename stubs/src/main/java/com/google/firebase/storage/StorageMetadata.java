// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

/** What an upload stored; here, only where. */
public class StorageMetadata {
    private final StorageReference reference;

    StorageMetadata(StorageReference reference) {
        this.reference = reference;
    }

    public StorageReference getReference() {
        return reference;
    }
}
