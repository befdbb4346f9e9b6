// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Writes applied together on commit, in the order they were added. */
public class WriteBatch {
    /** The body of FirebaseFirestore.runBatch. */
    public interface Function {
        void apply(WriteBatch batch);
    }

    private final FirebaseFirestore firestore;
    private final List<Object[]> writes = new ArrayList<>(); // {path, fields or null to delete, merge}
    private boolean committed;

    WriteBatch(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    /**
     * Replaces the whole document with data: a Map, or an object whose properties become fields.
     * Data that cannot be stored throws here, as in the real client.
     */
    public WriteBatch set(DocumentReference documentRef, Object data) {
        checkOpen(documentRef);
        Map<String, Object> fields = ObjectMapper.documentData(data);
        writes.add(new Object[] {documentRef.path, fields, false});
        return this;
    }

    /** As set, but with SetOptions.merge() the stored document keeps the fields that data does not name. */
    public WriteBatch set(DocumentReference documentRef, Object data, SetOptions options) {
        set(documentRef, data);
        writes.get(writes.size() - 1)[2] = options != null;
        return this;
    }

    public WriteBatch delete(DocumentReference documentRef) {
        checkOpen(documentRef);
        writes.add(new Object[] {documentRef.path, null, false});
        return this;
    }

    public Task<Void> commit() {
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        committed = true;
        firestore.write(writes);
        return Tasks.forResult(null);
    }

    private void checkOpen(DocumentReference documentRef) {
        if (documentRef == null) throw new NullPointerException("Provided DocumentReference must not be null.");
        if (committed) throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
    }
}
