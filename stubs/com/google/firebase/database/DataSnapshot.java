// Stand-in for Firebase's realtime database snapshot (firebase-database is not served here):
// the value read from a path.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
