/*
 * Result subtype of DrawingCanvasFactory carrying a denial reason string, with equality and
 * hashing based only on that reason.
 */
package unnamed;

public final class DeniedResult2 extends DrawingCanvasFactory {
    public final String reason;

    /**
     * reason must be non-null, because equals and hashCode call methods on it directly.
     */
    public DeniedResult2(String str) {
        this.reason = str;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof DeniedResult2) {
            return this.reason.equals(((DeniedResult2) obj).reason);
        }
        return false;
    }

    public final int hashCode() {
        return this.reason.hashCode();
    }

    public final String toString() {
        return StringFormatter.format("Denied(reason=", this.reason, ")");
    }
}
