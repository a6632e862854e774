/*
 * Value holder for one long, the committed byte count at start, with equality, hash and string
 * form based on that value alone.
 */
package unnamed;

public final class StorageQuery {
    public final long committedBytesAtStart;

    public StorageQuery(long j) {
        super();
        this.committedBytesAtStart = j;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StorageQuery)) {
            return false;
        }
        StorageQuery query = (StorageQuery) other;
        if (this.committedBytesAtStart != query.committedBytesAtStart) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so 4294967297 (2^32 + 1) hashes to 0.
        return Long.hashCode(this.committedBytesAtStart);
    }

    public String toString() {
        return "StorageQuery(committedBytesAtStart=" + this.committedBytesAtStart + ")";
    }
}
