/*
 * Global snapshot subclass. C and u create child snapshots through xq6.e with a wrapped factory: C
 * uses a nested mutable factory with read and write observers, and u uses a read-only factory with
 * a read observer. c runs o while holding the xq6.c lock. k and l fail through SnapshotChecks, and
 * w throws IllegalStateException because the global snapshot is advanced rather than applied.
 */
package unnamed;

public final class GlobalSnapshot extends un4 {
    @Override
    public final un4 C(Callback4 readObserver, Callback4 writeObserver) {
        NestedMutableSnapshotFactory factory = new NestedMutableSnapshotFactory(3, readObserver, writeObserver);
        return (un4)xq6.e(new SnapshotFactoryWrapper(0, factory));
    }

    @Override
    public final void c() {
        synchronized(xq6.c) {
            this.o();
        }
    }

    @Override
    public final void k() {
        SnapshotChecks.fail();
        throw null;
    }

    @Override
    public final void l() {
        SnapshotChecks.fail();
        throw null;
    }

    @Override
    public final void m() {
        xq6.a();
    }

    @Override
    public final AbstractSnapshot u(Callback4 readObserver) {
        ReadOnlySnapshotFactory factory = new ReadOnlySnapshotFactory(1, readObserver);
        return (ws5)xq6.e(new SnapshotFactoryWrapper(0, factory));
    }

    @Override
    public final ne9 w() {
        throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
    }

    public GlobalSnapshot(long id, androidx.compose.runtime.snapshots.a invalid, Callback4 readObserver, Callback4 writeObserver) {
        super(id, invalid, readObserver, writeObserver);
    }
}
