/*
 * An immutable value pairing a token string with its expiration and creation timestamps, compared,
 * hashed and printed over all three fields.
 */
package unnamed;

public final class InstallationTokenResult {

    public final String token;
    public final long tokenExpirationTimestamp;
    public final long tokenCreationTimestamp;

    /**
     * Arguments come timestamps first and token last, unlike the field order, so swapping the two
     * longs still compiles.
     */
    public InstallationTokenResult(long tokenExpirationTimestamp, long tokenCreationTimestamp, String token) {
        this.token = token;
        this.tokenExpirationTimestamp = tokenExpirationTimestamp;
        this.tokenCreationTimestamp = tokenCreationTimestamp;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof InstallationTokenResult) {
            InstallationTokenResult that = (InstallationTokenResult) other;
            // token must be non-null, since equals and hashCode call its methods directly.
            return this.token.equals(that.token)
                    && this.tokenExpirationTimestamp == that.tokenExpirationTimestamp
                    && this.tokenCreationTimestamp == that.tokenCreationTimestamp;
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result;
        result = this.token.hashCode();
        // Each step XORs with 1000003 and then multiplies by it, letting int overflow wrap, so
        // field order changes the result.
        result = (result ^ 1000003) * 1000003;
        long timestamp = this.tokenExpirationTimestamp;
        // Folds the long into an int by XORing its high and low halves; for example, 1L << 32
        // becomes 1.
        result = (result ^ (int) (timestamp ^ timestamp >>> 32)) * 1000003;
        timestamp = this.tokenCreationTimestamp;
        result ^= (int) (timestamp ^ timestamp >>> 32);
        return result;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("InstallationTokenResult{token=");
        builder.append(this.token);
        builder.append(", tokenExpirationTimestamp=");
        builder.append(this.tokenExpirationTimestamp);
        builder.append(", tokenCreationTimestamp=");
        builder.append(this.tokenCreationTimestamp);
        builder.append("}");
        return builder.toString();
    }

}
