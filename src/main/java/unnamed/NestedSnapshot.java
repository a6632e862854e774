/*
 * A mutable snapshot layered on a parent snapshot, or on the global snapshot when the parent is
 * null. It keeps its own merged read and write observers but forwards ids, invalid sets, write
 * counts, reads, abort and read-only checks to that delegate. Nested snapshots are either taken
 * straight from the delegate or, when ownsParent is false, wrapped so this snapshot's observers
 * still apply. Operations that would change its own identity or registration throw.
 */
package unnamed;

public final class NestedSnapshot extends MutableSnapshot {
    public final MutableSnapshot delegate;
    /**
     * Set from ThreadIds.current() at construction; getId does not return it but the delegate's
     * id.
     */
    public final long id;
    /**
     * When false, nested snapshots are wrapped in a new layer; when true, the delegate takes them
     * with the merged observers.
     */
    public final boolean ownsParent;
    /**
     * When true, closeSnapshot also closes the parent.
     */
    public final boolean propagatesCommit;
    public Callback4 readObserver;
    public Callback4 writeObserver;

    public NestedSnapshot(MutableSnapshot snapshot2, Callback4 callback4, Callback4 callback42, boolean z, boolean z2) {
        super(0L, androidx.compose.runtime.snapshots.a.Z, mergeReadObserver(snapshot2, callback4, z), mergeWriteObserver(snapshot2, callback42));

        this.delegate = snapshot2;
        this.ownsParent = z;
        this.propagatesCommit = z2;
        // baseReadObserver and baseWriteObserver are inherited fields read right after super,
        // which received the merged observers.
        this.readObserver = baseReadObserver;
        this.writeObserver = baseWriteObserver;
        this.id = ThreadIds.current();
    }

    private static Callback4 mergeReadObserver(MutableSnapshot snapshot2, Callback4 callback4, boolean fallthrough) {
        Callback4 callback42 = snapshot2 != null ? snapshot2.getMergedReadObserver() : null;
        // With no parent, or a parent without a read observer, the global snapshot's base observer
        // is merged instead.
        if (callback42 == null) callback42 = Snapshots.globalSnapshot.baseReadObserver;
        return Snapshots.mergedReadObserver(callback4, callback42, fallthrough);
    }

    private static Callback4 mergeWriteObserver(MutableSnapshot snapshot2, Callback4 callback4) {
        Callback4 callback42 = snapshot2 != null ? snapshot2.getWriteObserver() : null;
        if (callback42 == null) callback42 = Snapshots.globalSnapshot.baseWriteObserver;
        return Snapshots.mergedWriteObserver(callback4, callback42);
    }

    // Falls back to the global snapshot when there is no parent.
    public final MutableSnapshot resolvedDelegate() {
        MutableSnapshot mutableSnapshot = this.delegate;
        return mutableSnapshot == null ? Snapshots.globalSnapshot : mutableSnapshot;
    }

    @Override
    public final MutableSnapshot takeNestedMutableSnapshot(Callback4 callback4, Callback4 callback42) {
        // Caller observers are combined with this snapshot's, so reads and writes in the nested
        // snapshot reach both.
        Callback4 callback43 = Snapshots.mergedReadObserver(callback4, this.readObserver, true);
        Callback4 callback44 = Snapshots.mergedWriteObserver(callback42, this.writeObserver);
        if (!this.ownsParent) {
            // The parent is asked for a snapshot carrying only the write observer, and the new
            // wrapper adds the read observer with propagatesCommit true, so closing the wrapper
            // closes that inner snapshot.
            return new NestedSnapshot(resolvedDelegate().takeNestedMutableSnapshot((Callback4) null, callback44), callback43, callback44, false, true);
        }
        return resolvedDelegate().takeNestedMutableSnapshot(callback43, callback44);
    }

    @Override
    public final void accept(ItemConsumer consumer) {
        // This and the other methods calling Unsupported.raise never return normally, since throw
        // null follows.
        Unsupported.raise();
        throw null;
    }

    @Override
    public final SerializedTask getTask() {
        return this.resolvedDelegate().getTask();
    }

    @Override
    public final ItemConsumer getConsumer() {
        return resolvedDelegate().getConsumer();
    }

    @Override
    public final Callback4 getMergedReadObserver() {
        return this.readObserver;
    }

    @Override
    public final AbstractSnapshot takeNestedSnapshot(Callback4 callback4) {
        Callback4 callback42 = Snapshots.mergedReadObserver(callback4, this.readObserver, true);
        if (!this.ownsParent) {
            // Read-only counterpart: the parent's nested snapshot is taken with no read observer
            // and wrapped by createTransparentSnapshot with the merged one.
            return Snapshots.createTransparentSnapshot(this.resolvedDelegate().takeNestedSnapshot((Callback4) null), callback42, true);
        }
        return this.resolvedDelegate().takeNestedSnapshot(callback42);
    }

    @Override
    public final long getId() {
        // The id comes from the delegate, not from the id field.
        return this.resolvedDelegate().getId();
    }

    @Override
    public final androidx.compose.runtime.snapshots.a getInvalid() {
        return this.resolvedDelegate().getInvalid();
    }

    @Override
    public final Callback4 getReadObserver() {
        return this.readObserver;
    }

    @Override
    public final void abort() {
        resolvedDelegate().abort();
    }

    @Override
    public final int getWriteCount() {
        return resolvedDelegate().getWriteCount();
    }

    @Override
    public final boolean isReadOnly() {
        return resolvedDelegate().isReadOnly();
    }

    @Override
    public final Callback4 getWriteObserver() {
        return this.writeObserver;
    }

    @Override
    public final void validateState() {
        Unsupported.raise();
        throw null;
    }

    @Override
    public final void unregister() {
        Unsupported.raise();
        throw null;
    }

    @Override
    public final void recordRead(StateHolder2 stateHolder) {
        resolvedDelegate().recordRead(stateHolder);
    }

    @Override
    public final void setId(long l) {
        Unsupported.raise();
        throw null;
    }

    @Override
    public final void setInvalid(androidx.compose.runtime.snapshots.a snapshot) {
        Unsupported.raise();
        throw null;
    }

    @Override
    public final void setWriteCount(int i) {
        resolvedDelegate().setWriteCount(i);
    }

    @Override
    public final void closeSnapshot() {
        // Marks this snapshot dirty; the parent is closed only with propagatesCommit set and a
        // non-null delegate, never the global snapshot.
        this.dirty = true;
        if (this.propagatesCommit) {
            MutableSnapshot mutableSnapshot = this.delegate;
            if (mutableSnapshot != null) {
                mutableSnapshot.closeSnapshot();
            }
        }
    }
}
