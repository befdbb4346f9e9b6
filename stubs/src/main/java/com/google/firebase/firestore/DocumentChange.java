// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

/** One document added to, changed in or removed from a query's results since the last snapshot. */
public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    int oldIndex = -1, newIndex = -1;

    DocumentChange(Type type, QueryDocumentSnapshot document) {
        this.type = type;
        this.document = document;
    }

    /** Where the document stood before this change, after the earlier changes were applied; -1 for ADDED. */
    public int getOldIndex() {
        return oldIndex;
    }

    /** Where the document stands after this change; -1 for REMOVED. */
    public int getNewIndex() {
        return newIndex;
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
