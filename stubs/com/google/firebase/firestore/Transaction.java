// Stand-in for Firestore's Transaction (see FirebaseFirestore): reads see the stored documents,
// writes are held and applied together once the function returns without throwing, and an
// update of a document that is not there fails the whole transaction.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Transaction {
    final List<Runnable> writes = new ArrayList<>();
    final List<DocumentReference> updated = new ArrayList<>();

    public interface Function<TResult> {
        TResult apply(Transaction transaction) throws FirebaseFirestoreException;
    }

    public DocumentSnapshot get(DocumentReference documentRef) throws FirebaseFirestoreException {
        return documentRef.snapshot();
    }

    public Transaction set(DocumentReference documentRef, Map<String, Object> data, SetOptions options) {
        writes.add(() -> documentRef.set(data, options));
        return this;
    }

    public Transaction update(DocumentReference documentRef, String field, Object value) {
        updated.add(documentRef);
        writes.add(() -> documentRef.update(field, value));
        return this;
    }
}
