/*
 * Immutable value pairing a LoadError with two recovery flags: whether automatic recovery is
 * allowed and whether a retry is possible. Equality, hashing and the string form cover all three
 * fields.
 */
package unnamed;

import com.evvitia.roboform.web.data.LoadError;

public final class PendingLoadErrorRecoveryDecision {
    public final boolean allowAutoRecovery;
    public final boolean canRetry;
    public final LoadError loadError;

    public PendingLoadErrorRecoveryDecision(LoadError loadError, boolean allowAutoRecovery, boolean canRetry) {
        // Serves as a null check: a null loadError throws NullPointerException here, so hashCode
        // can call loadError.hashCode() directly.
        loadError.getClass();
        this.loadError = loadError;
        this.allowAutoRecovery = allowAutoRecovery;
        this.canRetry = canRetry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PendingLoadErrorRecoveryDecision)) {
            return false;
        }
        PendingLoadErrorRecoveryDecision pendingLoadErrorRecoveryDecision = (PendingLoadErrorRecoveryDecision) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.loadError, pendingLoadErrorRecoveryDecision.loadError) && this.allowAutoRecovery == pendingLoadErrorRecoveryDecision.allowAutoRecovery && this.canRetry == pendingLoadErrorRecoveryDecision.canRetry;
    }

    @Override
    public final int hashCode() {
        // Folds allowAutoRecovery into the load error's hash times 31 through HashUtils2.combine,
        // then adds the hash of canRetry.
        return Boolean.hashCode(this.canRetry) + HashUtils2.combine(this.loadError.hashCode() * 31, 31, this.allowAutoRecovery);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingLoadErrorRecoveryDecision(loadError=");
        sb.append(this.loadError);
        sb.append(", allowAutoRecovery=");
        sb.append(this.allowAutoRecovery);
        sb.append(", canRetry=");
        return HashUtils2.appendFields(sb, this.canRetry, ")").toString();
    }
}
