// Stand-in for Firestore's DocumentSnapshot (see FirebaseFirestore): a copy of a document's fields
// at one moment.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;
    private final SnapshotMetadata metadata;

    DocumentSnapshot(String id, Map<String, Object> data, boolean pendingWrites) {
        this.id = id;
        this.data = data == null ? null : FirebaseFirestore.copy(data);
        this.metadata = new SnapshotMetadata(pendingWrites);
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    /**
     * Looks up a top-level key only; the SDK reads a dotted path such as "a.b" inside nested maps.
     */
    public Object get(String field) {
        return data == null ? null : data.get(field);
    }

    public <T> T get(String field, Class<T> valueType) {
        return valueType.cast(get(field));
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public Boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Long getLong(String field) {
        return (Long) get(field);
    }

    public Timestamp getTimestamp(String field) {
        return (Timestamp) get(field);
    }

    public SnapshotMetadata getMetadata() {
        return metadata;
    }
}
