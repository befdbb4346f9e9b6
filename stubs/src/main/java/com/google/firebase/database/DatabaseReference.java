// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** A location in the tree, which may hold nothing. */
public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path);
    }

    /** A location below this one; pathString may hold several keys ("a/b"). */
    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        StringBuilder result = new StringBuilder(path);
        for (String key : pathString.split("/")) {
            if (key.isEmpty()) continue;
            if (key.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            if (result.length() > 0) result.append('/');
            result.append(key);
        }
        return new DatabaseReference(database, result.toString());
    }

    public DatabaseReference getRoot() {
        return new DatabaseReference(database, "");
    }

    /**
     * Replaces the value here: a String, Boolean, number, Map, List or an object whose public
     * getters and fields give its children. Null removes it.
     */
    public Task<Void> setValue(Object value) {
        database.write(path, FirebaseDatabase.plain(value));
        return Tasks.forResult(null);
    }
}
