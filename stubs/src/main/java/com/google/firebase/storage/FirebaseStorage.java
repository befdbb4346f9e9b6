// Stand-in for the Firebase Cloud Storage service, written for this app; not the real client.
package com.google.firebase.storage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

/**
 * Storage served from a local folder: the system property "energy.storage.dir", or else
 * "firebase-storage" under java.io.tmpdir (read on each call). A storage path names the file at
 * that path under the folder. The default folder is given the files the app downloads at sign-in,
 * which lie beside this class as resources, wherever it lacks them.
 */
public class FirebaseStorage {
    private static FirebaseStorage instance;
    private static final String[] SERVED = {"dbru_07_06-19/myDBprod", "archive_anim/pig_all.zip", "testdb/prod.csv.zip"};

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
        if (dir != null) return new File(dir);
        File folder = new File(System.getProperty("java.io.tmpdir"), "firebase-storage");
        for (String name : SERVED) {
            File target = new File(folder, name);
            if (target.isFile()) continue;
            // written beside the target first, so a reader in another process never sees half a file
            try (InputStream in = FirebaseStorage.class.getResourceAsStream(name)) {
                target.getParentFile().mkdirs();
                Path part = Files.createTempFile(target.getParentFile().toPath(), target.getName(), ".part");
                Files.copy(in, part, StandardCopyOption.REPLACE_EXISTING);
                Files.move(part, target.toPath(), StandardCopyOption.ATOMIC_MOVE);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return folder;
    }
}
