/*
 * Holds the URL for the LocalNetworkStatus case that is still waiting for a permission result;
 * equality and hashing use the URL alone.
 */
package unnamed;

public final class AwaitingPermissionResult implements LocalNetworkStatus {
    public final String url;

    public AwaitingPermissionResult(String str) {
        // getClass() throws NullPointerException for a null URL, so url is never null and hashCode
        // can call it directly.
        str.getClass();
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AwaitingPermissionResult)) {
            return false;
        }
        AwaitingPermissionResult awaitingPermissionResult = (AwaitingPermissionResult) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.url, awaitingPermissionResult.url);
    }

    @Override
    public final int hashCode() {
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("AwaitingPermissionResult(url=", this.url, ")");
    }
}
