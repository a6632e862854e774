/*
 * Snapshot record whose assign copies payload, version and count from another record under the
 * shared lock, while create starts a new record that carries only the payload.
 */
package unnamed;

// Snapshot record holding the payload together with two counters.
public final class MutableStateRecord extends SnapshotRecord {

    public int version;
    public int count;
    public PersistentData payload;

    public MutableStateRecord(long id, PersistentData value) {
        super(id);
        this.payload = value;
    }

    @Override
    public final void assign(SnapshotRecord value) {
        synchronized (SnapshotSync.lock) {
            value.getClass();
            this.payload = ((MutableStateRecord) value).payload;
            this.version = ((MutableStateRecord) value).version;
            this.count = ((MutableStateRecord) value).count;
        }
    }

    @Override
    public final SnapshotRecord create(long id) {
        // In the new record, version and count start at 0 instead of being copied.
        return new MutableStateRecord(id, this.payload);
    }
}
