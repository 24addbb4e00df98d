// Stand-in for Cloud Firestore (not served by any registry here): one in-memory database for the whole app,
// documents kept by their path ("collection/id/sub-collection/id"). Written from the app's calls only.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    // sorted by path, so a collection's documents come in document-id order, as Firestore returns them
    final TreeMap<String, Map<String, Object>> documents = new TreeMap<>();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(this, path);
    }

    /** Empties the database. */
    public Task<Void> clearPersistence() {
        // Wipes everything; real Firestore clears only its local cache.
        synchronized (documents) {
            documents.clear();
        }
        return Tasks.forResult(null);
    }
}
