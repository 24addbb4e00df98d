// Stand-in for Cloud Firestore: one document by its path (see FirebaseFirestore). Writes take effect at once;
// results come back through real Tasks, so listeners run on the main looper.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String path;

    DocumentReference(FirebaseFirestore db, String path) {
        this.db = db;
        this.path = path;
    }

    public CollectionReference collection(String name) {
        return new CollectionReference(db, path + "/" + name);
    }

    public Task<DocumentSnapshot> get() {
        Map<String, Object> data;
        synchronized (db.documents) {
            data = db.documents.get(path);
        }
        return Tasks.forResult(new DocumentSnapshot(path.substring(path.lastIndexOf('/') + 1),
                data == null ? null : new HashMap<>(data)));
    }

    /** Stores a map, or an object by its fields, in place of the document. */
    @SuppressWarnings("unchecked")
    public Task<Void> set(Object value) {
        Map<String, Object> data = new HashMap<>();
        if (value instanceof Map) {
            data.putAll((Map<String, Object>) value);
        } else {
            try {
                for (Field field : value.getClass().getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    data.put(field.getName(), field.get(value));
                }
            } catch (IllegalAccessException e) {
                return Tasks.forException(e);
            }
        }
        // Firestore keeps whole numbers as 64-bit
        data.replaceAll((k, v) -> v instanceof Integer ? Long.valueOf((Integer) v) : v);
        synchronized (db.documents) {
            db.documents.put(path, data);
        }
        return Tasks.forResult(null);
    }

    /** Like Firestore, fails on a missing document; a FieldValue.increment adds to the stored number. */
    public Task<Void> update(String field, Object value) {
        synchronized (db.documents) {
            Map<String, Object> data = db.documents.get(path);
            if (data == null) return Tasks.forException(new IllegalStateException("NOT_FOUND: No document to update: " + path));
            if (value instanceof FieldValue) {
                Object old = data.get(field);
                value = (old instanceof Number ? ((Number) old).longValue() : 0L) + ((FieldValue) value).increment;
            }
            data.put(field, value);
        }
        return Tasks.forResult(null);
    }
}
