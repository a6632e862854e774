/*
 * Value-type panel action identified only by its reason string. Equality and hashing both come
 * from that reason, so two instances with equal reasons are interchangeable in sets and maps.
 */
package unnamed;

public final class CollapseReason implements PanelAction {
    public final String reason;

    public CollapseReason(String reason) {
        this.reason = reason;
    }

    public final String getReason() {
        return this.reason;
    }

    @Override
    public final boolean equals(Object obj) {
        // The reason must be non-null, because equals, hashCode and the check below all
        // dereference it.
        if (this == obj || (obj instanceof CollapseReason && this.reason.equals(((CollapseReason) obj).reason))) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("Collapse(reason=", this.reason, ")");
    }
}
