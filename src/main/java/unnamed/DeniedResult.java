/*
 * Value object carrying the URL of a denied result; equality, hashing and the text form all depend
 * on that URL alone.
 */
package unnamed;

public final class DeniedResult implements FlowMarker {
    public final String url;

    /**
     * getClass() rejects a null URL with a NullPointerException.
     */
    public DeniedResult(String url) {
        url.getClass();
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeniedResult)) {
            return false;
        }
        DeniedResult deniedResult = (DeniedResult) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, deniedResult.url)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "Denied(url=" + this.url + ")";
    }
}
