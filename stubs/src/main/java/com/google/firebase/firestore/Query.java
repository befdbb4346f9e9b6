// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * The documents of one collection that pass the filters, in order, up to the limit. Each method
 * gives a new Query. Without orderBy, results are ordered by document id (or by the
 * whereGreaterThan field first, as in the real client); a document lacking an orderBy field is
 * left out.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String collectionPath;
    private final List<Object[]> filters; // {field, Boolean greaterThan, value}
    private final List<Object[]> orders; // {field, Direction}
    private final long limit;

    Query(FirebaseFirestore firestore, String collectionPath) {
        this(firestore, collectionPath, Collections.emptyList(), Collections.emptyList(), -1);
    }

    private Query(FirebaseFirestore firestore, String collectionPath, List<Object[]> filters,
            List<Object[]> orders, long limit) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, false, value);
    }

    public Query whereGreaterThan(String field, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid Query. Null only supports comparisons via"
                    + " whereEqualTo() and whereNotEqualTo().");
        }
        return where(field, true, value);
    }

    public Query orderBy(String field, Direction direction) {
        checkField(field);
        if (direction == null) throw new NullPointerException("Provided direction must not be null.");
        List<Object[]> newOrders = new ArrayList<>(orders);
        newOrders.add(new Object[] {field, direction});
        return new Query(firestore, collectionPath, filters, newOrders, limit);
    }

    public Query limit(long limit) {
        if (limit <= 0) {
            throw new IllegalArgumentException("Invalid Query. Query limit (" + limit
                    + ") is invalid. Limit must be positive.");
        }
        return new Query(firestore, collectionPath, filters, orders, limit);
    }

    /** The current results; every document is reported as ADDED. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = firestore.run(this);
        List<DocumentChange> changes = new ArrayList<>();
        for (QueryDocumentSnapshot d : documents) changes.add(new DocumentChange(DocumentChange.Type.ADDED, d));
        // The Task given here is already complete, since the results were computed on the calling
        // thread before it was built. The real client's get() returns a Task that completes later,
        // once the server or cache has answered.
        return Tasks.forResult(new QuerySnapshot(documents, changes));
    }

    /**
     * Posts the current results to the main thread, then a snapshot after each write that changes
     * them, until the registration is removed.
     */
    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        if (listener == null) throw new NullPointerException("Provided EventListener must not be null.");
        return firestore.listen(this, listener);
    }

    private Query where(String field, boolean greaterThan, Object value) {
        checkField(field);
        List<Object[]> newFilters = new ArrayList<>(filters);
        newFilters.add(new Object[] {field, greaterThan, ObjectMapper.serialize(value, "")});
        return new Query(firestore, collectionPath, newFilters, orders, limit);
    }

    private static void checkField(String field) {
        if (field == null) throw new NullPointerException("Provided field path must not be null.");
        if (field.isEmpty() || field.startsWith(".") || field.endsWith(".") || field.contains("..")) {
            throw new IllegalArgumentException("Invalid field path (" + field
                    + "). Paths must not be empty, begin with '.', end with '.', or contain '..'");
        }
    }

    /** Applies the query to the documents of the store (path -> fields); called under its lock. */
    List<QueryDocumentSnapshot> run(Map<String, Map<String, Object>> documents) {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        List<Object[]> order = new ArrayList<>(orders);
        if (order.isEmpty()) {
            for (Object[] f : filters) {
                if ((Boolean) f[1]) {
                    order.add(new Object[] {f[0], Direction.ASCENDING});
                    break;
                }
            }
        }
        for (Map.Entry<String, Map<String, Object>> e : documents.entrySet()) {
            String path = e.getKey();
            Map<String, Object> data = e.getValue();
            if (!path.substring(0, path.lastIndexOf('/')).equals(collectionPath)) continue;
            if (matches(data, order)) result.add(new QueryDocumentSnapshot(path, data));
        }
        Direction last = order.isEmpty() ? Direction.ASCENDING : (Direction) order.get(order.size() - 1)[1];
        Comparator<QueryDocumentSnapshot> comparator = (a, b) -> {
            for (Object[] o : order) {
                int c = ObjectMapper.compare(ObjectMapper.field(a.data, (String) o[0]),
                        ObjectMapper.field(b.data, (String) o[0]));
                if (c != 0) return o[1] == Direction.DESCENDING ? -c : c;
            }
            int c = a.getId().compareTo(b.getId());
            return last == Direction.DESCENDING ? -c : c;
        };
        Collections.sort(result, comparator);
        if (limit > 0 && result.size() > limit) return new ArrayList<>(result.subList(0, (int) limit));
        return result;
    }

    private boolean matches(Map<String, Object> data, List<Object[]> order) {
        for (Object[] o : order) {
            if (!ObjectMapper.hasField(data, (String) o[0])) return false;
        }
        for (Object[] f : filters) {
            String field = (String) f[0];
            if (!ObjectMapper.hasField(data, field)) return false;
            Object value = ObjectMapper.field(data, field);
            if (ObjectMapper.rank(value) != ObjectMapper.rank(f[2])) return false;
            int c = ObjectMapper.compare(value, f[2]);
            if ((Boolean) f[1] ? c <= 0 : c != 0) return false;
        }
        return true;
    }
}
