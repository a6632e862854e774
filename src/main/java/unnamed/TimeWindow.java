/*
 * Value object pairing a label with a duration. Two instances are equal when both the label and
 * the duration match.
 */
package unnamed;

public final class TimeWindow {
    public final long durationMs;
    public final String label;

    public TimeWindow(String str, long j) {
        this.label = str;
        this.durationMs = j;
    }

    public final boolean equals(Object obj) {
        boolean z;
        if (this == obj) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            if ((obj instanceof TimeWindow) && this.label.equals(((TimeWindow) obj).label) && this.durationMs == ((TimeWindow) obj).durationMs) {
                return true;
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Example: label "a" and 5 give 97 * 31 + 5 = 3012. A null label makes hashCode throw, and
        // equals throw when compared with another TimeWindow.
        return (this.label.hashCode() * 31) + Long.hashCode(this.durationMs);
    }

    public final String toString() {
        return "TimeWindow(label=" + this.label + ", ms=" + this.durationMs + ")";
    }
}
