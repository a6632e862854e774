package unnamed;

public final class TimeSpanNode extends TimedRecord {
    public long parameter;

    public TimeSpanNode(long time, long value) {
        super(time);
        this.parameter = value;
    }

    @Override
    public final void copyFrom(TimedRecord record) {
        record.getClass();
        this.parameter = ((TimeSpanNode) record).parameter;
    }

    @Override
    public final TimedRecord withTime(long time) {
        // Returns a new node and leaves this one unchanged.
        return new TimeSpanNode(time, this.parameter);
    }
}
