/*
 * Value object for a collapse state change that is identified only by its reason string. equals
 * and hashCode both use reason alone, so two instances with equal reasons are interchangeable as
 * map keys or set members.
 */
package unnamed;

public final class CollapseReason2 implements StateChange {
    public final String reason;

    public CollapseReason2(String reason) {
        this.reason = reason;
    }

    @Override
    public final String toString() {
        return StringFormatter.format("Collapse(reason=", reason, ")");
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof CollapseReason2) {
            return reason.equals(((CollapseReason2) other).reason);
        } else {
            return false;
        }
    }
}
