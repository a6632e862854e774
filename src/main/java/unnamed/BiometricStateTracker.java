/*
 * Filters biometric status updates and picks the one to report. recordResult ignores input while
 * disabled, for a blocked type or with blank text, and drops an exact repeat of the last event for
 * the same type. Every other update gets the next sequenceCounter value. lastResultByType keeps
 * only the newest persistent, non-terminal event per type, and lastResult holds the event last
 * returned.
 */
package unnamed;

import kotlin.text.StringsKt;

import dev.tornelor.biometric.compat.BiometricType;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class BiometricStateTracker {

    public final LinkedHashMap<BiometricType, BiometricStatusEvent> lastResultByType = new LinkedHashMap<>();
    public final LinkedHashSet<BiometricType> blockedTypes = new LinkedHashSet<>();
    public BiometricStatusEvent lastResult;
    public long sequenceCounter;
    public boolean disabled;

    public final BiometricStatusEvent recordResult(SoftwarePromptStatus status, BiometricType biometricType) {
        if (disabled || blockedTypes.contains(biometricType) || StringsKt.isBlank(status.combinedText())) {
            return null;
        }
        // Both texts become Strings before the status is compared or stored.
        SoftwarePromptStatus normalizedStatus = SoftwarePromptStatus.copy(status, status.primaryText.toString(), status.secondaryText != null ? status.secondaryText.toString() : null, 4);
        boolean terminal = normalizedStatus.terminal;
        BiometricStatusEvent current = lastResult;
        // Skip a repeat of the last reported status for the same type
        if (current != null && current.type == biometricType && kotlin.jvm.internal.Intrinsics.areEqual(lastResult != null ? lastResult.status : null, normalizedStatus)) {
            return null;
        }
        BiometricStatusEvent result = new BiometricStatusEvent(++sequenceCounter, biometricType, normalizedStatus);
        // The old entry for this type always goes first, so a terminal or non-persistent result
        // clears it.
        lastResultByType.remove(biometricType);
        if (normalizedStatus.persistent && !terminal) {
            lastResultByType.put(biometricType, result);
        }
        BiometricStatusEvent prev = lastResult;
        // A terminal result from another type is kept. For example, if lastResult is a terminal
        // event for type A, a non-terminal update for type B returns null, even though it already
        // used up a sequence number.
        if (prev == null || !prev.status.terminal || prev.type == biometricType || terminal) {
            this.lastResult = result;
            return result;
        }
        return null;
    }

}
