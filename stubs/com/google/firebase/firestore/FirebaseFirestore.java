// Stand-in for Cloud Firestore: one in-memory store per process. getInstance() is this device's
// client; getInstance(FirebaseApp) is another device's (a second player in the same process).
// Values are kept as the service hands them back: whole numbers as Long (also inside lists and
// maps), lists as ArrayList, explicit nulls as fields. Writes apply at once; each one reaches the
// document's snapshot listeners on the next main-loop turn, with hasPendingWrites() true for the
// listeners of the client that wrote it, and a listener's first snapshot has it false. Tasks
// complete on the main looper after a simulated round trip of LATENCY_MS.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    static final long LATENCY_MS = 50;
    private static final FirebaseFirestore instance = new FirebaseFirestore();
    private static final Map<String, FirebaseFirestore> clients = new HashMap<>();
    private static final Map<String, TreeMap<String, Map<String, Object>>> collections = new HashMap<>();
    private static final List<Listener> listeners = new ArrayList<>();

    private static class Listener {
        final FirebaseFirestore client;
        final String collection, id;
        final EventListener<DocumentSnapshot> eventListener;

        Listener(FirebaseFirestore client, String collection, String id, EventListener<DocumentSnapshot> eventListener) {
            this.client = client;
            this.collection = collection;
            this.id = id;
            this.eventListener = eventListener;
        }
    }

    public static FirebaseFirestore getInstance() {
        return instance;
    }

    public static FirebaseFirestore getInstance(FirebaseApp app) {
        FirebaseFirestore client = clients.get(app.getName());
        if (client == null) {
            client = new FirebaseFirestore();
            clients.put(app.getName(), client);
        }
        return client;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    // The function runs at once (one thread holds the whole store); its writes apply if it returns.
    public <TResult> Task<TResult> runTransaction(Transaction.Function<TResult> updateFunction) {
        Transaction transaction = new Transaction();
        try {
            TResult result = updateFunction.apply(transaction);
            for (DocumentReference ref : transaction.updated)
                if (!ref.snapshot().exists())
                    throw new FirebaseFirestoreException("No document to update", FirebaseFirestoreException.Code.NOT_FOUND);
            for (Runnable write : transaction.writes)
                write.run();
            return complete(result, null);
        } catch (FirebaseFirestoreException e) {
            return complete(null, e);
        }
    }

    // Documents of a collection, by id (the order of an unordered query).
    TreeMap<String, Map<String, Object>> docs(String collection) {
        TreeMap<String, Map<String, Object>> docs = collections.get(collection);
        if (docs == null) {
            docs = new TreeMap<>();
            collections.put(collection, docs);
        }
        return docs;
    }

    // Stores the new state of a document (null deletes it) and tells its listeners.
    void write(String collection, String id, Map<String, Object> data) {
        if (data == null)
            docs(collection).remove(id);
        else
            docs(collection).put(id, data);
        for (Listener l : listeners)
            if (l.collection.equals(collection) && l.id.equals(id))
                deliver(l, l.client == this);
    }

    ListenerRegistration listen(String collection, String id, EventListener<DocumentSnapshot> eventListener) {
        Listener l = new Listener(this, collection, id, eventListener);
        listeners.add(l);
        deliver(l, false);
        return () -> listeners.remove(l);
    }

    private void deliver(Listener l, boolean pendingWrites) {
        DocumentSnapshot snapshot = new DocumentSnapshot(l.id, docs(l.collection).get(l.id), pendingWrites);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listeners.contains(l))
                l.eventListener.onEvent(snapshot, null);
        });
    }

    <T> Task<T> complete(T result, Exception e) {
        TaskCompletionSource<T> source = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (e == null)
                source.setResult(result);
            else
                source.setException(e);
        }, LATENCY_MS);
        return source.getTask();
    }

    static Map<String, Object> copy(Map<String, ?> data) {
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, ?> e : data.entrySet())
            copy.put(e.getKey(), normalise(e.getValue()));
        return copy;
    }

    @SuppressWarnings("unchecked")
    static Object normalise(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte)
            return ((Number) value).longValue();
        if (value instanceof List) {
            ArrayList<Object> list = new ArrayList<>();
            for (Object o : (List<?>) value)
                list.add(normalise(o));
            return list;
        }
        if (value instanceof Map)
            return copy((Map<String, ?>) value);
        return value;
    }
}
