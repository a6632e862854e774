/*
 * Holds one immutable usage record: identity, name and kind, timing and CPU figures, optional
 * energy and battery deltas, a JSON payload and a creation time. equals, hashCode and toString
 * cover all eleven fields in constructor order, so two records are equal exactly when every field
 * matches.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import java.util.Objects;

public final class UsageLog {
    public final long cpuMs;
    public final double cpuPercentApprox;
    public final long createdAtUnixMs;
    public final long durationMs;
    /**
     * Boxed so that a missing reading can be null; equals treats two nulls as equal and hashCode
     * counts a null as 0.
     */
    public final Long energyNanoWhDelta;
    /**
     * Nullable like energyNanoWhDelta, with the same null handling in equals and hashCode.
     */
    public final Integer batteryLevelDeltaPct;
    public final long id;
    public final String kind;
    public final String name;
    public final String payloadJson;
    public final long startedAtRealtimeMs;

    public UsageLog(long id, String name, String kind, long startedAtRealtimeMs, long durationMs, long cpuMs, double cpuPercentApprox, Long energyNanoWhDelta, Integer batteryLevelDeltaPct, String payloadJson, long createdAtUnixMs) {
        this.id = id;
        this.name = name;
        this.kind = kind;
        this.startedAtRealtimeMs = startedAtRealtimeMs;
        this.durationMs = durationMs;
        this.cpuMs = cpuMs;
        this.cpuPercentApprox = cpuPercentApprox;
        this.energyNanoWhDelta = energyNanoWhDelta;
        this.batteryLevelDeltaPct = batteryLevelDeltaPct;
        this.payloadJson = payloadJson;
        this.createdAtUnixMs = createdAtUnixMs;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UsageLog)) {
            return false;
        }
        UsageLog usageLog = (UsageLog) obj;
        // Long fields use ==, and object fields use Intrinsics.areEqual, which is null-aware.
        // cpuPercentApprox uses Double.compare, so NaN equals NaN while 0.0 and -0.0 differ.
        if (this.id != usageLog.id || !kotlin.jvm.internal.Intrinsics.areEqual(this.name, usageLog.name) || !kotlin.jvm.internal.Intrinsics.areEqual(this.kind, usageLog.kind) || this.startedAtRealtimeMs != usageLog.startedAtRealtimeMs || this.durationMs != usageLog.durationMs || this.cpuMs != usageLog.cpuMs || Double.compare(this.cpuPercentApprox, usageLog.cpuPercentApprox) != 0 || !kotlin.jvm.internal.Intrinsics.areEqual(this.energyNanoWhDelta, usageLog.energyNanoWhDelta) || !kotlin.jvm.internal.Intrinsics.areEqual(this.batteryLevelDeltaPct, usageLog.batteryLevelDeltaPct) || !kotlin.jvm.internal.Intrinsics.areEqual(this.payloadJson, usageLog.payloadJson) || this.createdAtUnixMs != usageLog.createdAtUnixMs) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Folds the fields with the 31-multiplier scheme: each step adds a field's hash and
        // multiplies by 31, and int overflow wraps. For instance, id 1 gives 31 before the name is
        // added.
        int hash = Long.hashCode(this.id) * 31;
        hash = (hash + Objects.hashCode(this.name)) * 31;
        hash = (hash + Objects.hashCode(this.kind)) * 31;
        hash = (hash + Long.hashCode(this.startedAtRealtimeMs)) * 31;
        hash = (hash + Long.hashCode(this.durationMs)) * 31;
        hash = (hash + Long.hashCode(this.cpuMs)) * 31;
        // Double.hashCode agrees with Double.compare, so values that are equal under equals hash
        // alike.
        int hashCode = (Double.hashCode(this.cpuPercentApprox) + hash) * 31;
        Long energy = this.energyNanoWhDelta;
        int i = 0;
        int hashCode2 = (hashCode + (energy == null ? 0 : energy.hashCode())) * 31;
        Integer batteryDelta = this.batteryLevelDeltaPct;
        if (batteryDelta != null) {
            i = batteryDelta.hashCode();
        }
        // The last fields are folded in one expression: battery and payload are added and
        // multiplied by 31, and createdAtUnixMs is added last without a final multiply.
        return Long.hashCode(this.createdAtUnixMs) + ((hashCode2 + i) * 31 + Objects.hashCode(this.payloadJson)) * 31;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints every field in constructor order; null deltas or strings appear as "null" through
        // StringBuilder.append.
        StringBuilder sb = new StringBuilder("UsageLog(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", startedAtRealtimeMs=");
        sb.append(this.startedAtRealtimeMs);
        sb.append(", durationMs=");
        sb.append(this.durationMs);
        sb.append(", cpuMs=");
        sb.append(this.cpuMs);
        sb.append(", cpuPercentApprox=");
        sb.append(this.cpuPercentApprox);
        sb.append(", energyNanoWhDelta=");
        sb.append(this.energyNanoWhDelta);
        sb.append(", batteryLevelDeltaPct=");
        sb.append(this.batteryLevelDeltaPct);
        sb.append(", payloadJson=");
        sb.append(this.payloadJson);
        sb.append(", createdAtUnixMs=");
        sb.append(this.createdAtUnixMs);
        sb.append(")");
        return sb.toString();
    }
}
