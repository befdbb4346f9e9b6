// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An in-memory document store, one per process. Documents are kept by full path
 * ("user/a/stat/b"); collections and sub-collections are the documents under a path. Reads and
 * writes complete at once; Task listeners and snapshot listeners run on the main thread.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Map<String, Map<String, Object>> documents = new HashMap<>();
    private final List<QueryListener> listeners = new CopyOnWriteArrayList<>();
    private FirebaseFirestoreSettings settings = new FirebaseFirestoreSettings.Builder().build();
    private boolean started;

    private FirebaseFirestore() {}

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    /**
     * Accepted before first use; afterwards only the settings already in force are accepted,
     * anything else throws IllegalStateException as in the real client.
     */
    public synchronized void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        if (settings == null) throw new NullPointerException("Provided settings must not be null.");
        if (started && !this.settings.equals(settings)) {
            throw new IllegalStateException("FirebaseFirestore has already been started and its settings"
                    + " can no longer be changed. You can only call setFirestoreSettings() before calling"
                    + " any other methods on a FirebaseFirestore object.");
        }
        this.settings = settings;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null) throw new NullPointerException("Provided collection path must not be null.");
        String path = resolve("", collectionPath, false);
        synchronized (this) {
            started = true;
        }
        return new CollectionReference(this, path);
    }

    public WriteBatch batch() {
        synchronized (this) {
            started = true;
        }
        return new WriteBatch(this);
    }

    /** Runs the function on a new batch, on the calling thread, then commits the batch. */
    public Task<Void> runBatch(WriteBatch.Function batchFunction) {
        WriteBatch batch = batch();
        batchFunction.apply(batch);
        return batch.commit();
    }

    // ---- the store

    synchronized Map<String, Object> read(String path) {
        return documents.get(path);
    }

    synchronized List<QueryDocumentSnapshot> run(Query query) {
        return query.run(documents);
    }

    void write(List<Object[]> writes) {
        synchronized (this) {
            for (Object[] w : writes) {
                @SuppressWarnings("unchecked")
                Map<String, Object> fields = (Map<String, Object>) w[1];
                Map<String, Object> stored = documents.get((String) w[0]);
                if (fields != null && (Boolean) w[2] && stored != null) {
                    Map<String, Object> merged = new HashMap<>(stored);
                    merged.putAll(fields);
                    fields = merged;
                }
                if (fields == null) documents.remove((String) w[0]);
                else documents.put((String) w[0], fields);
            }
        }
        for (QueryListener l : listeners) l.post();
    }

    ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        QueryListener l = new QueryListener(query, listener);
        listeners.add(l);
        l.post();
        return () -> {
            l.active = false;
            listeners.remove(l);
        };
    }

    /** A snapshot listener. Its state is only touched on the main thread. */
    private final class QueryListener implements Runnable {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        volatile boolean active = true;
        List<QueryDocumentSnapshot> last; // null until the first snapshot

        QueryListener(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void post() {
            TaskExecutors.MAIN_THREAD.execute(this);
        }

        @Override
        public void run() {
            if (!active) return;
            List<QueryDocumentSnapshot> now = FirebaseFirestore.this.run(query);
            List<DocumentChange> changes = changes(last, now);
            if (last != null && changes.isEmpty()) return;
            last = now;
            listener.onEvent(new QuerySnapshot(now, changes), null);
        }
    }

    /** REMOVED first, then ADDED, then MODIFIED, each in result order (as the real client sorts them). */
    private static List<DocumentChange> changes(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> now) {
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        if (before != null) for (QueryDocumentSnapshot d : before) old.put(d.path, d);
        Map<String, QueryDocumentSnapshot> current = new HashMap<>();
        for (QueryDocumentSnapshot d : now) current.put(d.path, d);
        List<DocumentChange> removed = new ArrayList<>(), added = new ArrayList<>(), modified = new ArrayList<>();
        if (before != null) {
            for (QueryDocumentSnapshot d : before) {
                if (!current.containsKey(d.path)) removed.add(new DocumentChange(DocumentChange.Type.REMOVED, d));
            }
        }
        for (QueryDocumentSnapshot d : now) {
            QueryDocumentSnapshot was = old.get(d.path);
            if (was == null) added.add(new DocumentChange(DocumentChange.Type.ADDED, d));
            else if (!was.data.equals(d.data)) modified.add(new DocumentChange(DocumentChange.Type.MODIFIED, d));
        }
        removed.addAll(added);
        removed.addAll(modified);
        setIndexes(removed, before, now);
        return removed;
    }

    /**
     * Applies the changes one by one to the previous results: each leaves from its old index, and
     * enters right after the last document before it in the new results that no change still moves.
     */
    private static void setIndexes(List<DocumentChange> changes, List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> now) {
        List<String> working = new ArrayList<>(), order = new ArrayList<>();
        if (before != null) for (QueryDocumentSnapshot d : before) working.add(d.path);
        for (QueryDocumentSnapshot d : now) order.add(d.path);
        Set<String> moving = new HashSet<>();
        for (DocumentChange c : changes) moving.add(c.getDocument().path);
        for (DocumentChange c : changes) {
            String path = c.getDocument().path;
            moving.remove(path);
            if (c.getType() != DocumentChange.Type.ADDED) {
                c.oldIndex = working.indexOf(path);
                working.remove(c.oldIndex);
            }
            if (c.getType() == DocumentChange.Type.REMOVED) continue;
            c.newIndex = 0;
            for (int i = order.indexOf(path) - 1; i >= 0 && c.newIndex == 0; i--) {
                if (!moving.contains(order.get(i))) c.newIndex = working.indexOf(order.get(i)) + 1;
            }
            working.add(c.newIndex, path);
        }
    }

    // ---- paths

    /**
     * Appends a relative path ("a", "a/b/c", leading or trailing '/' allowed) to base and checks
     * that the result names a document (even segment count) or a collection (odd count).
     */
    static String resolve(String base, String relative, boolean document) {
        if (relative.contains("//")) {
            throw new IllegalArgumentException("Invalid path (" + relative + "). Paths must not contain // in them.");
        }
        StringBuilder path = new StringBuilder(base);
        int count = base.isEmpty() ? 0 : base.split("/").length;
        for (String segment : relative.split("/")) {
            if (segment.isEmpty()) continue;
            if (path.length() > 0) path.append('/');
            path.append(segment);
            count++;
        }
        if (document && (count == 0 || count % 2 != 0)) {
            throw new IllegalArgumentException("Invalid document reference. Document references must have"
                    + " an even number of segments, but " + path + " has " + count);
        }
        if (!document && count % 2 != 1) {
            throw new IllegalArgumentException("Invalid collection reference. Collection references must have"
                    + " an odd number of segments, but " + path + " has " + count);
        }
        return path.toString();
    }

    static String autoId() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder id = new StringBuilder();
        for (int i = 0; i < 20; i++) id.append(chars.charAt(RANDOM.nextInt(chars.length())));
        return id.toString();
    }
}
