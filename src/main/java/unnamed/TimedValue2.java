/*
 * A mutable holder that pairs a pointer-input change with a long timestamp. Both fields stay unset
 * until assigned.
 */
package unnamed;

public final class TimedValue2 extends BaseTimedValue {
    public PointerInputChange2 value;
    public long timestamp;
}
