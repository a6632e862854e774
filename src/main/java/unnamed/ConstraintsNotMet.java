/*
 * ConstraintReason variant carrying one integer reason code; equality and hashing depend on that
 * code alone, so two instances with the same code act as the same map key.
 */
package unnamed;

public final class ConstraintsNotMet extends ConstraintReason {
    public final int reason;

    public ConstraintsNotMet(int reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConstraintsNotMet)) {
            return false;
        }
        ConstraintsNotMet constraintsNotMet = (ConstraintsNotMet) obj;
        return this.reason == constraintsNotMet.reason;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.reason);
    }

    @Override
    public final String toString() {
        return HashUtils2.finish(new StringBuilder("ConstraintsNotMet(reason="), this.reason, ')');
    }
}
