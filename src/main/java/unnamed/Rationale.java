/*
 * Immutable LocalNetworkStatus carrying a url; two instances are equal exactly when their url
 * strings are equal.
 */
package unnamed;

public final class Rationale implements LocalNetworkStatus {
    public final String url;

    public Rationale(String url) {
        // Fails fast with NullPointerException on a null url, so hashCode and equals can use url
        // without null checks.
        url.getClass();
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Rationale)) {
            return false;
        }
        Rationale other = (Rationale) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return url.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.format("Rationale(url=", url, ")");
    }
}
