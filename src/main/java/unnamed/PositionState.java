/*
 * Records a requested start/end pair and applies it to startValue and endValue, swapping the sides
 * when isRtl is set.
 */
package unnamed;

public final class PositionState {
    public int endValue;
    public int requestedEnd;
    public int pendingStart;
    public boolean hasPendingValues;
    public boolean isRtl;
    public int requestedStart;
    public int pendingEnd;
    public int startValue;

    public PositionState() {
    }

    // Integer.MIN_VALUE marks an unset value.
    public final void setRequestedValues(int start, int end) {
        // The raw request is always stored and marked pending, even when both values are unset.
        this.requestedStart = start;
        this.requestedEnd = end;
        this.hasPendingValues = true;
        // In RTL the requested end goes to startValue and the requested start to endValue.
        // Example: start 4, end 9 gives startValue 9 and endValue 4. An unset side keeps its old
        // value.
        if (this.isRtl) {
            if (end != Integer.MIN_VALUE) {
                this.startValue = end;
            }
            if (start != Integer.MIN_VALUE) {
                this.endValue = start;
                return;
            } else {
                return;
            }
        }
        if (start != Integer.MIN_VALUE) {
            this.startValue = start;
        }
        if (end != Integer.MIN_VALUE) {
            this.endValue = end;
        }
    }
}
