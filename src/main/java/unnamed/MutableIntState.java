/*
 * An int-valued snapshot state object. Reads resolve the record chain that starts at stateRecord
 * through SnapshotSupport.readRecord. Writes take the global lock, get a writable record for the
 * current snapshot, set the count there, and then notify the snapshot of the write. The boxed
 * getValue and setValue forward to the int accessors, and merge settles conflicting writes.
 */
package unnamed;

public abstract class MutableIntState extends BaseStateObject implements ConfigProvider2, RecordHolder, MutableState2 {
    public TimestampedCount stateRecord;

    @Override
    public final PairMatcher getPolicy() {
        return AppUtils.TYPE_6;
    }

    public final int getIntValue() {
        return ((TimestampedCount) SnapshotSupport.readRecord(this.stateRecord, this)).count;
    }

    @Override
    public final SnapshotRecord getFirstRecord() {
        return this.stateRecord;
    }

    @Override
    public final Object getValue() {
        return getIntValue();
    }

    public final void setIntValue(int value) {
        TimestampedCount currentRecord = (TimestampedCount) SnapshotSupport.currentRecord(this.stateRecord);
        // Writing the value already held is skipped, so no record is created and no write is
        // notified.
        if (currentRecord.count != value) {
            TimestampedCount state = this.stateRecord;
            AbstractSnapshot snapshot;
            synchronized (SnapshotSupport.LOCK) {
                snapshot = SnapshotSupport.currentSnapshot();
                ((TimestampedCount) SnapshotSupport.writableRecord(state, this, snapshot, currentRecord)).count = value;
            }
            // The snapshot is notified only after the lock is released.
            SnapshotSupport.notifyWrite(snapshot, this);
        }
    }

    @Override
    public final SnapshotRecord merge(SnapshotRecord previous, SnapshotRecord current, SnapshotRecord applied) {
        TimestampedCount currentRecord = (TimestampedCount) current;
        TimestampedCount appliedRecord = (TimestampedCount) applied;
        // The previous record is not consulted. The conflict resolves to current only when both
        // sides hold the same count; otherwise merge returns null.
        return currentRecord.count == appliedRecord.count ? current : null;
    }

    @Override
    public final void prependRecord(SnapshotRecord record) {
        this.stateRecord = (TimestampedCount) record;
    }

    @Override
    public final void setValue(Object value) {
        // Any Number is accepted and truncated to int, e.g. 3.9 becomes 3.
        setIntValue(((Number) value).intValue());
    }

    @Override
    public final String toString() {
        TimestampedCount currentRecord = (TimestampedCount) SnapshotSupport.currentRecord(this.stateRecord);
        return "MutableIntState(value=" + currentRecord.count + ")@" + hashCode();
    }
}
