// Stand-in for Firestore's DocumentReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String collection, id;

    DocumentReference(FirebaseFirestore db, String collection, String id) {
        this.db = db;
        this.collection = collection;
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Task<DocumentSnapshot> get() {
        return db.complete(snapshot(), null);
    }

    DocumentSnapshot snapshot() {
        // Reports no pending writes, unlike the service, which flags local writes that the server
        // has not yet confirmed.
        return new DocumentSnapshot(id, db.docs(collection).get(id), false);
    }

    public Task<Void> set(Map<String, Object> data) {
        db.write(collection, id, FirebaseFirestore.copy(data));
        return db.complete(null, null);
    }

    // SetOptions.merge() is the only option: the given top-level fields replace those stored.
    public Task<Void> set(Map<String, Object> data, SetOptions options) {
        Map<String, Object> doc = db.docs(collection).get(id);
        Map<String, Object> merged = new HashMap<>();
        if (doc != null)
            merged.putAll(doc);
        // A nested map in the data replaces the stored map whole, unlike the service's merge,
        // which keeps the untouched keys inside nested maps.
        merged.putAll(FirebaseFirestore.copy(data));
        db.write(collection, id, merged);
        return db.complete(null, null);
    }

    // A dotted field path sets a field inside nested maps, as the service does.
    @SuppressWarnings("unchecked")
    public Task<Void> update(String field, Object value) {
        Map<String, Object> doc = db.docs(collection).get(id);
        if (doc == null)
            return db.complete(null, new FirebaseFirestoreException("No document to update: " + collection + "/" + id));
        Map<String, Object> updated = FirebaseFirestore.copy(doc);
        Map<String, Object> map = updated;
        String[] path = field.split("\\.");
        for (int i = 0; i < path.length - 1; i++) {
            Object inner = map.get(path[i]);
            if (!(inner instanceof Map)) {
                inner = new HashMap<String, Object>();
                map.put(path[i], inner);
            }
            map = (Map<String, Object>) inner;
        }
        map.put(path[path.length - 1], FirebaseFirestore.normalise(value));
        db.write(collection, id, updated);
        return db.complete(null, null);
    }

    public Task<Void> delete() {
        db.write(collection, id, null);
        return db.complete(null, null);
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> listener) {
        return db.listen(collection, id, listener);
    }
}
