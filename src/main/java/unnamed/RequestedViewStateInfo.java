/*
 * Value pair of an email and a time-left string, with field-by-field equality.
 */
package unnamed;

public final class RequestedViewStateInfo {
    public final String email;
    public final String timeLeft;

    public RequestedViewStateInfo(String email, String timeLeft) {
        this.email = email;
        this.timeLeft = timeLeft;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RequestedViewStateInfo)) {
            return false;
        }
        RequestedViewStateInfo other = (RequestedViewStateInfo) o;
        // Intrinsics.areEqual treats two nulls as equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(email, other.email)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(timeLeft, other.timeLeft)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced here, so both must be non-null to hash; the result is
        // email's hash times 31 plus timeLeft's hash.
        int h = email.hashCode() * 31;
        return timeLeft.hashCode() + h;
    }

    @Override
    public final String toString() {
        return "RequestedViewStateInfo(email=" + email + ", timeLeft=" + timeLeft + ")";
    }
}
