// Stand-in for Firestore's Query (see FirebaseFirestore): equality, inequality and range filters,
// ascending order and a limit, matched the way the service matches them (an equality on null
// matches only an explicit null; a not-equal skips missing and null fields; a range or an order
// matches only fields of the filter value's type).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    interface Filter {
        boolean matches(Map<String, Object> doc);
    }

    final FirebaseFirestore db;
    final String collection;
    private final List<Filter> filters;
    private final String orderBy;
    private final long limit;

    Query(FirebaseFirestore db, String collection, List<Filter> filters, String orderBy, long limit) {
        this.db = db;
        this.collection = collection;
        this.filters = filters;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    private Query where(Filter filter) {
        List<Filter> list = new ArrayList<>(filters);
        list.add(filter);
        return new Query(db, collection, list, orderBy, limit);
    }

    public Query whereEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.normalise(value);
        // Objects.equals after normalising makes a Long 1 and a Double 1.0 unequal, unlike
        // Firestore, where an integer and a double of the same value match.
        return where(doc -> doc.containsKey(field) && Objects.equals(doc.get(field), v));
    }

    public Query whereNotEqualTo(String field, Object value) {
        Object v = FirebaseFirestore.normalise(value);
        return where(doc -> doc.get(field) != null && !Objects.equals(doc.get(field), v));
    }

    public Query whereGreaterThan(String field, Object value) {
        return range(field, value, 1, false);
    }

    public Query whereLessThan(String field, Object value) {
        return range(field, value, -1, false);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return range(field, value, -1, true);
    }

    @SuppressWarnings("unchecked")
    private Query range(String field, Object value, int sign, boolean orEqual) {
        Object v = FirebaseFirestore.normalise(value);
        return where(doc -> {
            Object d = doc.get(field);
            // A field is compared only when its class matches the filter value's, so a Long field
            // never meets a Double bound here, unlike Firestore, which orders integers and doubles
            // together as numbers.
            if (d == null || d.getClass() != v.getClass())
                return false;
            int c = Integer.signum(((Comparable<Object>) d).compareTo(v));
            return c == sign || orEqual && c == 0;
        });
    }

    public Query orderBy(String field) {
        Query q = where(doc -> doc.containsKey(field));
        return new Query(db, collection, q.filters, field, limit);
    }

    public Query limit(long limit) {
        return new Query(db, collection, filters, orderBy, limit);
    }

    @SuppressWarnings("unchecked")
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> result = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : db.docs(collection).entrySet()) {
            boolean matches = true;
            for (Filter f : filters)
                matches &= f.matches(e.getValue());
            if (matches)
                result.add(new QueryDocumentSnapshot(e.getKey(), e.getValue()));
        }
        if (orderBy != null)
            Collections.sort(result, (a, b) -> {
                Object x = a.get(orderBy), y = b.get(orderBy);
                if (x == null || y == null)
                    return x == null ? (y == null ? 0 : -1) : 1;
                return ((Comparable<Object>) x).compareTo(y);
            });
        return db.complete(new QuerySnapshot(result.subList(0, (int) Math.min(limit, result.size()))), null);
    }
}
