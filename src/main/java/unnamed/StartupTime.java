/*
 * Immutable snapshot of three clock readings taken together: wall-clock epoch millis, elapsed
 * realtime and uptime. Equality requires all three to match, and the hash mixes them in that
 * order.
 */
package unnamed;

public final class StartupTime {

    public final long epochMillis;

    public final long elapsedRealtime;

    public final long uptimeMillis;

    public StartupTime(
            long epochMillis,
            long elapsedRealtime,
            long uptimeMillis) {
        this.epochMillis = epochMillis;
        this.elapsedRealtime = elapsedRealtime;
        this.uptimeMillis = uptimeMillis;
    }


    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StartupTime) {
            StartupTime startupTime = (StartupTime) obj;
            if (this.epochMillis == startupTime.epochMillis && this.elapsedRealtime == startupTime.elapsedRealtime && this.uptimeMillis == startupTime.uptimeMillis) {
                return true;
            }
        }
        return false;
    }


    public int hashCode() {
        long epoch = this.epochMillis;
        long elapsed = this.elapsedRealtime;
        long uptime = this.uptimeMillis;
        // Each long is folded to an int by xoring its high and low 32 bits, the same result as
        // Long.hashCode. The value is computed as ((fold(epoch) ^ 1000003) * 1000003 ^
        // fold(elapsed)) * 1000003 ^ fold(uptime), where int multiplication wraps on overflow, so
        // swapping two readings usually changes the hash.
        return (((((((int) (epoch ^ (epoch >>> 32))) ^ 1000003) * 1000003) ^ ((int) (elapsed ^ (elapsed >>> 32)))) * 1000003) ^ ((int) (uptime ^ (uptime >>> 32))));
    }


    public String toString() {
        StringBuilder sb = new StringBuilder("StartupTime{epochMillis=");
        sb.append(this.epochMillis);
        sb.append(", elapsedRealtime=");
        sb.append(this.elapsedRealtime);
        sb.append(", uptimeMillis=");
        return StringFormatter.appendAndBuild(this.uptimeMillis, "}", sb);
    }
}
