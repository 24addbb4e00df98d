// Stand-in for Cloud Firestore: the increment sentinel that DocumentReference.update applies (see FirebaseFirestore).
package com.google.firebase.firestore;

public class FieldValue {
    final long increment;

    private FieldValue(long increment) {
        this.increment = increment;
    }

    public static FieldValue increment(long l) {
        return new FieldValue(l);
    }
}
