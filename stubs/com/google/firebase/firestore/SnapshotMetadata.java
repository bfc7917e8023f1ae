// Stand-in for Firestore's SnapshotMetadata: whether a snapshot holds this device's unsent writes.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    private final boolean pendingWrites;

    SnapshotMetadata(boolean pendingWrites) {
        this.pendingWrites = pendingWrites;
    }

    public boolean hasPendingWrites() {
        return pendingWrites;
    }
}
