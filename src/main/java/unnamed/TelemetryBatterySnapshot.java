/*
 * Immutable value holding an optional energy reading and battery level together with a session id
 * and a sample generation, with equality, hashing and text that all cover the four fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TelemetryBatterySnapshot {
    public final Long energyNanoWh;
    public final Integer levelPct;
    public final long sampleGeneration;
    public final long sessionId;

    /**
     * Argument order is energy, level, sessionId, then sampleGeneration, which differs from the
     * field declaration order.
     */
    public TelemetryBatterySnapshot(Long l, Integer num, long j, long j2) {
        this.energyNanoWh = l;
        this.levelPct = num;
        this.sessionId = j;
        this.sampleGeneration = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TelemetryBatterySnapshot)) {
            return false;
        }
        TelemetryBatterySnapshot telemetryBatterySnapshot = (TelemetryBatterySnapshot) obj;
        // Intrinsics.areEqual treats two nulls as equal, so snapshots that both lack a reading can
        // still match.
        if (!Intrinsics.areEqual(this.energyNanoWh, telemetryBatterySnapshot.energyNanoWh) || !Intrinsics.areEqual(this.levelPct, telemetryBatterySnapshot.levelPct) || this.sessionId != telemetryBatterySnapshot.sessionId || this.sampleGeneration != telemetryBatterySnapshot.sampleGeneration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Long l = this.energyNanoWh;
        int i = 0;
        int iHashCode = (l == null ? 0 : l.hashCode()) * 31;
        Integer num = this.levelPct;
        if (num != null) {
            i = num.hashCode();
        }
        // Null fields add 0; with levelPct 5, a null energy and both longs 0, the result is (5 *
        // 31 + 0) * 31 + 0 = 4805.
        return Long.hashCode(this.sampleGeneration) + ((iHashCode + i) * 31 + Long.hashCode(this.sessionId)) * 31;
    }

    @Override
    public final String toString() {
        Long l = this.energyNanoWh;
        Integer num = this.levelPct;
        long j = this.sessionId;
        long j2 = this.sampleGeneration;
        StringBuilder sb = new StringBuilder();
        sb.append("TelemetryBatterySnapshot(energyNanoWh=");
        sb.append(l);
        sb.append(", levelPct=");
        sb.append(num);
        sb.append(", sessionId=");
        sb.append(j);
        sb.append(", sampleGeneration=");
        sb.append(j2);
        sb.append(")");
        return sb.toString();
    }
}
