/*
 * A DialogEvent that carries SharingParams and compares by value: two events are equal exactly
 * when their params are equal, and hashCode and toString come from the params alone.
 */
package unnamed;

public final class StartSharingActivity extends DialogEvent {
    public final SharingParams params;

    public StartSharingActivity(SharingParams sharingParams) {
        // Rejects null params here, so hashCode can call params.hashCode without a check.
        sharingParams.getClass();
        this.params = sharingParams;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StartSharingActivity)) {
            return false;
        }
        StartSharingActivity startSharingActivity = (StartSharingActivity) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.params, startSharingActivity.params);
    }

    @Override
    public final int hashCode() {
        return this.params.hashCode();
    }

    @Override
    public final String toString() {
        return "StartSharingActivity(params=" + this.params + ")";
    }
}
