/*
 * Value object pairing a generation number with a JSON payload string; equals, hashCode and
 * toString all use both fields.
 */
package unnamed;

public final class PendingUiState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof PendingUiState) && this.generation == ((PendingUiState) obj).generation && this.payloadJson.equals(((PendingUiState) obj).payloadJson);
    }

    @Override
    public final int hashCode() {
        // Example: generation 1 gives payloadJson.hashCode() + 31. A null payloadJson makes
        // hashCode throw NullPointerException, and makes equals throw once the generations match.
        return this.payloadJson.hashCode() + (Long.hashCode(this.generation) * 31);
    }

    @Override
    public final String toString() {
        return "PendingUiState(generation=" + this.generation + ", payloadJson=" + this.payloadJson + ')';
    }

    public PendingUiState(long j, String payloadJson) {
        this.generation = j;
        this.payloadJson = payloadJson;
    }

    public final long generation;
    public final String payloadJson;
}
