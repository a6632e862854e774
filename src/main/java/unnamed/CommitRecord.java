/*
 * Immutable outcome of a commit: a segment index, a generation string, and the listener that
 * receives the script result.
 */
package unnamed;

public final class CommitRecord implements CommitOutcome {
    public final int segmentIndex;
    public final String generation;
    public final ScriptResultListener result;

    public CommitRecord(int segmentIndex, String generation, ScriptResultListener result) {
        this.segmentIndex = segmentIndex;
        this.generation = generation;
        this.result = result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CommitRecord) {
            CommitRecord that = (CommitRecord) other;
            // The generation is compared by value, which tolerates null, but the listener is
            // compared by identity. Two records with equal fields but different listener objects
            // are therefore not equal.
            if (segmentIndex == that.segmentIndex && RuntimeHelpers.areEqual(generation, that.generation)) {
                return result == that.result;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = StringHelpers.hashWith(Integer.hashCode(segmentIndex) * 31, 31, generation);
        // Calls result.hashCode(), so hashing needs a non-null listener even though equals accepts
        // null. Identity equality on result stays consistent with this, since the same object
        // always gives the same hash.
        return result.hashCode() + hash;
    }

    @Override
    public final String toString() {
        return "Commit(segmentIndex=" + segmentIndex + ", generation=" + generation + ", result=" + result + ")";
    }
}
