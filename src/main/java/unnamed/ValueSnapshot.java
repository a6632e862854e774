package unnamed;

public final class ValueSnapshot extends SnapshotRecord {
    public Object value;

    public ValueSnapshot(long id, Object value) {
        super(id);
        this.value = value;
    }

    @Override
    public final SnapshotRecord createCopy(long id) {
        return new ValueSnapshot(SnapshotAccess.current().getId(), this.value);
    }

    @Override
    public final void copyFrom(SnapshotRecord value) {
        this.value = ((ValueSnapshot) value).value;
    }
}
