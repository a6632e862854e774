/*
 * Immutable value pairing a TfBackendSelection with whether anti-spoofing is allowed, a
 * recommended anti-spoofing time limit in milliseconds, and a reason text. Equality, hashing and
 * toString all cover the same four fields, so two instances built from equal arguments compare
 * equal and hash alike.
 */
package unnamed;

public final class BackendRationality {
    public final boolean antiSpoofingAllowed;
    public final long maxRecommendedAntiSpoofingMs;
    public final String reason;
    public final TfBackendSelection selection;

    public BackendRationality(TfBackendSelection selection, boolean antiSpoofingAllowed, long maxRecommendedAntiSpoofingMs, String reason) {
        this.selection = selection;
        this.antiSpoofingAllowed = antiSpoofingAllowed;
        this.maxRecommendedAntiSpoofingMs = maxRecommendedAntiSpoofingMs;
        this.reason = reason;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BackendRationality)) {
            return false;
        } else {
            BackendRationality thatObj = (BackendRationality)other;
            boolean thatObjEqual = true;
            // All four fields must match. Selection and reason are compared with equals, so a null
            // selection or reason on this side throws NullPointerException.
            if (!this.selection.equals(thatObj.selection) || this.antiSpoofingAllowed != thatObj.antiSpoofingAllowed || this.maxRecommendedAntiSpoofingMs != thatObj.maxRecommendedAntiSpoofingMs || !this.reason.equals(thatObj.reason)) {
                thatObjEqual = false;
            }

            return thatObjEqual;
        }
    }

    public int hashCode() {
        // Selection, the allowed flag and the time limit are folded through HashUtils2.combine,
        // and reason's hash is added last, so a null reason throws here too.
        int result = HashUtils2.combine(HashUtils2.combine(this.selection.hashCode() * 31, 31, this.antiSpoofingAllowed), this.maxRecommendedAntiSpoofingMs, 31);
        return this.reason.hashCode() + result;
    }

    public String toString() {
        return "TfBackendRationality(selection=" + this.selection + ", antiSpoofingAllowed=" + this.antiSpoofingAllowed + ", maxRecommendedAntiSpoofingMs=" + this.maxRecommendedAntiSpoofingMs + ", reason=" + this.reason + ')';
    }
}
