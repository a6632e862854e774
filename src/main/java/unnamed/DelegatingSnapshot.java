/*
 * Snapshot that forwards its id, read-only state, parent, abort and read recording to a parent
 * snapshot, or to the global snapshot when the parent is null. It keeps its own read observer,
 * merged from the one passed in and the parent's or the global one, and reports no write observer.
 * Nested snapshots inherit that merged observer. When this snapshot is not transparent, the
 * parent's nested snapshot is wrapped in a new transparent one that carries the observer. Closing
 * marks this snapshot dirty and, when disposeParent is set, also closes the parent. validateState
 * and unregister are unsupported and throw.
 */
package unnamed;

public final class DelegatingSnapshot extends AbstractSnapshot {

    public final AbstractSnapshot parent2;
    public final boolean transparent;
    public final boolean disposeParent;
    public Callback4 readObserver;
    /**
     * Drawn fresh at construction, but getId returns the delegate's id rather than this one.
     */
    public final long id2;

    public DelegatingSnapshot(AbstractSnapshot parent, Callback4 observer, boolean transparent, boolean disposeParent) {
        super(0L, androidx.compose.runtime.snapshots.a.Z);
        Callback4 parentObserver;
        parent2 = parent;
        this.transparent = transparent;
        this.disposeParent = disposeParent;
        // Uses the global read observer if there is no parent or it has no read observer.
        if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
            parentObserver = SnapshotKt.globalSnapshot.readObserver;
        }
        readObserver = SnapshotKt.mergedObserver(observer, parentObserver, transparent);
        id2 = SnapshotIds.nextId();
    }

    @Override
    public final long getId() {
        return parentOrGlobal().getId();
    }

    @Override
    public final Callback4 getReadObserver() {
        return readObserver;
    }

    @Override
    public final Callback4 getWriteObserver() {
        return null;
    }

    @Override
    public final boolean isReadOnly() {
        return parentOrGlobal().isReadOnly();
    }

    @Override
    public final void validateState() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void closeSnapshot() {
        dirty = true;
        if (disposeParent) {
            AbstractSnapshot parent = parent2;
            if (parent != null) {
                parent.closeSnapshot();
            }
        }
    }

    @Override
    public final androidx.compose.runtime.snapshots.a getParent() {
        return parentOrGlobal().getParent();
    }

    @Override
    public final void unregister() {
        SnapshotErrors.unsupported();
        throw null;
    }

    @Override
    public final void abort() {
        parentOrGlobal().abort();
    }

    @Override
    public final void recordRead(StateHolder2 statehandler2) {
        parentOrGlobal().recordRead(statehandler2);
    }

    @Override
    public final AbstractSnapshot takeNestedSnapshot(Callback4 observer) {
        // Combines the caller's observer with this snapshot's own read observer, so the nested
        // snapshot reports reads to both.
        Callback4 merged = SnapshotKt.mergedObserver(observer, readObserver, true);
        if (!transparent) {
            return SnapshotKt.createTransparentSnapshot(parentOrGlobal().takeNestedSnapshot(null), merged, true);
        }
        return parentOrGlobal().takeNestedSnapshot(merged);
    }

    public final AbstractSnapshot parentOrGlobal() {
        AbstractSnapshot snapshot = parent2;
        if (snapshot == null) {
            snapshot = SnapshotKt.globalSnapshot;
        }
        return snapshot;
    }
}
