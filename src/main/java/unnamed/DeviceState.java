/*
 * Immutable snapshot of device readings: battery level and velocity, proximity, orientation, and
 * RAM and disk use. It has value-based equality, a matching hash and a readable text form. The
 * battery level is the only field that may be null, and all three methods handle that case.
 */
package unnamed;

public final class DeviceState extends StateBase {
    /**
     * Boxed so that it can be null; equals, hashCode and toString each accept a null value.
     */
    public final Double batteryLevel;
    public final int batteryVelocity;
    public final boolean proximityOn;
    public final int orientation;
    public final long ramUsed;
    public final long diskUsed;

    public DeviceState(Double batteryLevel, int batteryVelocity, boolean proximityOn, int orientation, long ramUsed, long diskUsed) {
        this.batteryLevel = batteryLevel;
        this.batteryVelocity = batteryVelocity;
        this.proximityOn = proximityOn;
        this.orientation = orientation;
        this.ramUsed = ramUsed;
        this.diskUsed = diskUsed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof StateBase) {
            Double d = this.batteryLevel;
            // Null-aware comparison: two null battery levels match, and otherwise Double.equals
            // decides.
            if (d == null ? ((DeviceState) obj).batteryLevel == null : d.equals(((DeviceState) obj).batteryLevel)) {
                DeviceState state = (DeviceState) obj;
                if (this.batteryVelocity == state.batteryVelocity && this.proximityOn == state.proximityOn && this.orientation == state.orientation && this.ramUsed == state.ramUsed && this.diskUsed == state.diskUsed) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Double d = this.batteryLevel;
        int hashCode = d == null ? 0 : d.hashCode();
        long ram = this.ramUsed;
        long disk = this.diskUsed;
        // Each field is folded in with multiplier 1000003. A null battery level starts from (0 ^
        // 1000003) * 1000003, the boolean adds 1231 or 1237, and each long is folded to an int by
        // XOR of its upper and lower halves, so objects that are equal get equal hashes.
        return (int) (disk ^ (disk >>> 32)) ^ ((((((((hashCode ^ 1000003) * 1000003) ^ this.batteryVelocity) * 1000003) ^ (this.proximityOn ? 1231 : 1237)) * 1000003) ^ this.orientation) * 1000003 ^ ((int) ((ram >>> 32) ^ ram))) * 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Device{batteryLevel=");
        sb.append(this.batteryLevel);
        sb.append(", batteryVelocity=");
        sb.append(this.batteryVelocity);
        sb.append(", proximityOn=");
        sb.append(this.proximityOn);
        sb.append(", orientation=");
        sb.append(this.orientation);
        sb.append(", ramUsed=");
        sb.append(this.ramUsed);
        sb.append(", diskUsed=");
        // Finishes the text by passing diskUsed, the closing brace and the builder to
        // StringFormatter.appendWithSuffix.
        return StringFormatter.appendWithSuffix(this.diskUsed, "}", sb);
    }
}
