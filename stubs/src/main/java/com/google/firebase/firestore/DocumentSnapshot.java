// Stand-in for the Firebase Cloud Firestore service, written for this app; not the real client.
package com.google.firebase.firestore;

import java.util.Map;

/** A document as it was when read; data is null when no document exists at the path. */
public class DocumentSnapshot {
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(String path, Map<String, Object> data) {
        this.path = path;
        this.data = data;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** A copy of all fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data == null ? null : ObjectMapper.copyMap(data);
    }

    /** The field's value (a dotted name reaches into nested maps), or null when it is absent. */
    public Object get(String field) {
        if (field == null) throw new NullPointerException("Provided field path must not be null.");
        return data == null ? null : ObjectMapper.copy(ObjectMapper.field(data, field));
    }

    /** Like get, but the value must be a String; anything else throws, as in the real client. */
    public String getString(String field) {
        Object value = get(field);
        if (value != null && !(value instanceof String)) {
            throw new RuntimeException("Field '" + field + "' is not a java.lang.String");
        }
        return (String) value;
    }

    /**
     * Maps the fields onto a new instance of valueType (its no-argument constructor, then setters
     * or fields). Null when the document does not exist.
     */
    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : ObjectMapper.toObject(data, valueType);
    }

    @Override
    public String toString() {
        return "DocumentSnapshot{key=" + path + ", doc=" + data + "}";
    }
}
