// Stand-in for the Firebase Realtime Database service, written for this app; not the real client.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The value at a location when it was read. */
public class DataSnapshot {
    private final String key;
    private final Object node; // null, a String/Long/Double/Boolean, or a sorted map of children

    DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    /** The last key of the location; null at the root. */
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    /**
     * The value as plain Java: String, Long, Double, Boolean, Map of children, or a List when the
     * keys are 0, 1, 2... (as the real client turns stored arrays back into lists). Null when empty.
     */
    public Object getValue() {
        return FirebaseDatabase.javaValue(node);
    }

    public DataSnapshot child(String path) {
        Object at = node;
        String last = key;
        for (String k : path.split("/")) {
            if (k.isEmpty()) continue;
            at = at instanceof Map ? ((Map<?, ?>) at).get(k) : null;
            last = k;
        }
        return new DataSnapshot(last, at);
    }

    /** The children in key order (integer keys first, by value; then the others). */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) e.getKey(), e.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
