// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

/** One document added to, changed in or removed from a query's results since the last snapshot. */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    public Type getType() {
        return type;
    }

    /** For REMOVED, the document as it was before it left the results. */
    public QueryDocumentSnapshot getDocument() {
        return document;
    }

    @Override
    public String toString() {
        return "DocumentChange{type=" + type + ", document=" + document + "}";
    }
}
