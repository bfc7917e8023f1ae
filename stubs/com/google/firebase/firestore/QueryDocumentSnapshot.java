// Stand-in for Firestore's QueryDocumentSnapshot: a snapshot of a document that a query found.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot extends DocumentSnapshot {

    QueryDocumentSnapshot(String id, Map<String, Object> data) {
        super(id, data, false);
    }
}
