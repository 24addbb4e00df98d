// Stand-in for Cloud Firestore: orderBy and limit over the stored values of one collection (see FirebaseFirestore).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore db;
    final String path;
    private final String orderField;
    private final Direction direction;
    private final long limit;

    Query(FirebaseFirestore db, String path, String orderField, Direction direction, long limit) {
        this.db = db;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
        this.limit = limit;
    }

    /**
     * This replaces any earlier ordering, whereas Firestore keeps the earlier orderBy and adds
     * this field as a further sort key.
     */
    public Query orderBy(String field, Direction direction) {
        return new Query(db, path, field, direction, limit);
    }

    public Query limit(long limit) {
        return new Query(db, path, orderField, direction, limit);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> found = new ArrayList<>();
        String prefix = path + "/";
        synchronized (db.documents) {
            for (Map.Entry<String, Map<String, Object>> e : db.documents.tailMap(prefix).entrySet()) {
                if (!e.getKey().startsWith(prefix)) break;
                String id = e.getKey().substring(prefix.length());
                // documents of sub-collections are not part of this collection; like Firestore, orderBy leaves out
                // the documents that lack the field
                if (id.contains("/") || orderField != null && !e.getValue().containsKey(orderField)) continue;
                found.add(new QueryDocumentSnapshot(id, new HashMap<>(e.getValue())));
            }
        }
        if (orderField != null) {
            Comparator<QueryDocumentSnapshot> order = (a, b) -> compare(a.get(orderField), b.get(orderField));
            found.sort(direction == Direction.ASCENDING ? order : order.reversed());
        }
        return Tasks.forResult(new QuerySnapshot(found.subList(0, (int) Math.min(limit, found.size()))));
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }
}
