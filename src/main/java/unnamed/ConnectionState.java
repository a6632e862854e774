/*
 * Immutable value pair of two flags, hasTransport and isValidated, with value equality, so two
 * states are equal exactly when both flags match.
 */
package unnamed;

public final class ConnectionState {
    public final boolean hasTransport;
    public final boolean isValidated;

    public ConnectionState(boolean hasTransport, boolean isValidated) {
        this.hasTransport = hasTransport;
        this.isValidated = isValidated;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConnectionState)) {
            return false;
        }
        ConnectionState connectionState = (ConnectionState) obj;
        return this.hasTransport == connectionState.hasTransport && this.isValidated == connectionState.isValidated;
    }

    @Override
    public int hashCode() {
        // Combines the two Boolean hashes base 31; for example, hasTransport true (1231) and
        // isValidated false (1237) give 1231 * 31 + 1237 = 39398.
        return (Boolean.hashCode(this.hasTransport) * 31) + Boolean.hashCode(this.isValidated);
    }

    @Override
    public String toString() {
        return "ConnectionState(hasTransport=" + this.hasTransport + ", isValidated=" + this.isValidated + ")";
    }
}
