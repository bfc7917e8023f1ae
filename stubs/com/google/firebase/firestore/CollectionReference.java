// Stand-in for Firestore's CollectionReference (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore db, String collection) {
        super(db, collection, new ArrayList<>(), null, Long.MAX_VALUE);
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(db, collection, documentPath);
    }

    public Task<DocumentReference> add(Map<String, Object> data) {
        // These ids are 20 hex digits; the service's auto-ids also use the letters g-z and
        // capitals.
        DocumentReference ref = document(UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        db.write(collection, ref.getId(), FirebaseFirestore.copy(data));
        return db.complete(ref, null);
    }
}
