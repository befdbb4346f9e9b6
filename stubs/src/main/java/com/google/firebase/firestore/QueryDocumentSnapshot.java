// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import java.util.Map;

/** A document in a query result; it always exists, so getData and toObject never give null. */
public class QueryDocumentSnapshot extends DocumentSnapshot {
    QueryDocumentSnapshot(String path, Map<String, Object> data) {
        super(path, data);
    }

    @Override
    public String toString() {
        return "QueryDocumentSnapshot{key=" + path + ", doc=" + data + "}";
    }
}
