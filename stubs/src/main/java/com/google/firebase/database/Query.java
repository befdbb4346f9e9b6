// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

/** Reads of one location. Children always come in key order, so orderByKey changes nothing. */
public class Query {
    final FirebaseDatabase database;
    final String path; // "" for the root, else "a/b/c"

    Query(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public Query orderByKey() {
        return new Query(database, path);
    }

    /** Posts the current value to the main thread once, then forgets the listener. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.listen(path, listener, true);
    }

    /** Posts the current value to the main thread, then the new value after each change to it. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listen(path, listener, false);
        return listener;
    }
}
