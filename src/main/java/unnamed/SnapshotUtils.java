/*
 * Static helpers for a thread-bound snapshot system, plus a table of Play services Feature
 * descriptors. The current snapshot lives in a thread-local. enterNestedSnapshot and reuseSnapshot
 * work as a pair: the first reuses a nested or delegating snapshot whose id matches the next id,
 * or else creates a new nested one, and the second settles that choice afterwards. runInSnapshot
 * runs a body with an extra read observer, either by patching the current nested snapshot in place
 * or by opening and closing a new one.
 */
package unnamed;

import com.google.android.gms.common.Feature;

public abstract class SnapshotUtils {

    public static final Feature[] ALL_FEATURES;

    public static final Feature GET_RESTORE_CREDENTIAL_FEATURE;

    static {
        // Eleven name and version pairs; the last is also published alone as
        // GET_RESTORE_CREDENTIAL_FEATURE, so both fields refer to the same object.
        Feature[] features = new Feature[11];
        features[0] = new Feature("auth_blockstore", 3L);
        features[1] = new Feature("blockstore_data_transfer", 1L);
        features[2] = new Feature("blockstore_notify_app_restore", 1L);
        features[3] = new Feature("blockstore_store_bytes_with_options", 2L);
        features[4] = new Feature("blockstore_is_end_to_end_encryption_available", 1L);
        features[5] = new Feature("blockstore_enable_cloud_backup", 1L);
        features[6] = new Feature("blockstore_delete_bytes", 2L);
        features[7] = new Feature("blockstore_retrieve_bytes_with_options", 3L);
        features[8] = new Feature("auth_clear_restore_credential", 1L);
        features[9] = new Feature("auth_create_restore_credential", 1L);

        Feature feature = new Feature("auth_get_restore_credential", 1L);
        GET_RESTORE_CREDENTIAL_FEATURE = feature;
        features[10] = feature;
        ALL_FEATURES = features;
    }

    public static AbstractSnapshot getCurrentSnapshot() {
        return (AbstractSnapshot) SnapshotKt.threadSnapshot.get();
    }


    public static AbstractSnapshot enterNestedSnapshot(AbstractSnapshot snapshot) {
        if (snapshot instanceof NestedSnapshot) {
            NestedSnapshot nestedSnapshot = (NestedSnapshot) snapshot;

            // A match means this snapshot is reused as is; its read observer is cleared so the
            // caller can set its own through reuseSnapshot.
            if (nestedSnapshot.id == SnapshotIds.next()) {
                nestedSnapshot.readObserver = null;
                return snapshot;
            }
        }

        if (snapshot instanceof DelegatingSnapshot) {
            DelegatingSnapshot delegatingSnapshot = (DelegatingSnapshot) snapshot;

            if (delegatingSnapshot.id2 == SnapshotIds.next()) {
                delegatingSnapshot.readObserver = null;
                return snapshot;
            }
        }

        // With no reusable snapshot, a new nested snapshot is created with no observer, and
        // swapPoolHead is called on it before it is returned.
        AbstractSnapshot parent = SnapshotKt.createNestedSnapshot(snapshot, null, false);
        parent.swapPoolHead();

        return parent;
    }

    public static Object runInSnapshot(SnapshotBlock block, SnapshotAction body) {
        AbstractSnapshot parent = (AbstractSnapshot) SnapshotKt.threadSnapshot.get();

        if (parent instanceof NestedSnapshot) {
            final NestedSnapshot nestedSnapshot = (NestedSnapshot) parent;

            // Fast path: the read observer is wrapped with the block for the duration of the call,
            // and both observers are restored in finally, even if the body throws.
            if (nestedSnapshot.id == SnapshotIds.next()) {
                Callback4 readObserver = nestedSnapshot.readObserver;
                Callback4 writeObserver = nestedSnapshot.writeObserver;
                try {
                    ((NestedSnapshot) parent).readObserver = SnapshotKt.wrapReadObserver(block, readObserver, true);
                    ((NestedSnapshot) parent).writeObserver = writeObserver;
                    return body.invoke();
                } finally {
                    nestedSnapshot.readObserver = readObserver;
                    nestedSnapshot.writeObserver = writeObserver;
                }
            }
        }

        final AbstractSnapshot snapshot;

        // A non-writable parent creates the nested snapshot itself; otherwise a new NestedSnapshot
        // wraps the writable parent, or no parent at all.
        if (parent != null && !(parent instanceof WritableSnapshot)) {
            snapshot = parent.takeNestedSnapshot(block);
        } else {
            snapshot = new NestedSnapshot(parent instanceof WritableSnapshot ? (WritableSnapshot) parent : null, block, null, true, false);
        }

        // Two nested finally blocks: the handle from swapPoolHead is released first and the
        // snapshot is closed after it, and the close still runs if the release throws.
        try {
            AbstractSnapshot handle = snapshot.swapPoolHead();
            try {
                return body.invoke();
            } finally {
                AbstractSnapshot.releaseToPool(handle);
            }
        } finally {
            snapshot.closeSnapshot();
        }
    }

    /**
     * When active and previous are the same object, only its read observer is set back, and a
     * snapshot of any other kind in that case is an illegal state. When they differ, active is
     * released and previous is closed.
     */
    public static void reuseSnapshot(AbstractSnapshot active, AbstractSnapshot previous, Callback4 readObserver) {
        if (active == previous) {
            if (active instanceof NestedSnapshot) {
                ((NestedSnapshot) active).readObserver = readObserver;
                return;
            } else if (active instanceof DelegatingSnapshot) {
                ((DelegatingSnapshot) active).readObserver = readObserver;
                return;
            } else {
                MultiRoleHandler2.throwIllegalState(active, "Non-transparent snapshot was reused: ");
            }
        } else {
            AbstractSnapshot.releaseToPool(active);
            previous.closeSnapshot();
        }
    }
}
