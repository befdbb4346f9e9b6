// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

import java.io.File;

/**
 * Storage served from a local folder: the system property "energy.storage.dir", or else
 * "firebase-storage" under java.io.tmpdir (read on each call). A storage path names the file at
 * that path under the folder.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;

    private FirebaseStorage() {}

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) instance = new FirebaseStorage();
        return instance;
    }

    /** The root of the folder. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    static File folder() {
        String dir = System.getProperty("energy.storage.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
    }
}
