/*
 * Immutable pair of a repeat interval and a flex interval in milliseconds, with equals, hashCode
 * and toString all built from both fields.
 */
package unnamed;

public final class PeriodicityInfo {
    public final long flexIntervalMillis;
    public final long repeatIntervalMillis;

    public PeriodicityInfo(long repeatIntervalMillis, long flexIntervalMillis) {
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.flexIntervalMillis = flexIntervalMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact runtime classes rather than using instanceof.
        if (obj == null || !PeriodicityInfo.class.equals(obj.getClass())) {
            return false;
        }
        PeriodicityInfo periodicityInfo = (PeriodicityInfo) obj;
        if (periodicityInfo.repeatIntervalMillis != this.repeatIntervalMillis || periodicityInfo.flexIntervalMillis != this.flexIntervalMillis) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The result is 31 times the repeat hash plus the flex hash, so objects that are equal by
        // both fields always share a hash.
        return Long.hashCode(this.flexIntervalMillis) + ((Long.hashCode(this.repeatIntervalMillis) + 0) * 31);
    }

    public final String toString() {
        return "PeriodicityInfo{repeatIntervalMillis=" + this.repeatIntervalMillis + ", flexIntervalMillis=" + this.flexIntervalMillis + "}";
    }
}
