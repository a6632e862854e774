/*
 * Holds a work spec id together with a generation and a system id, and compares, hashes and prints
 * all three fields.
 */
package unnamed;

public final class SystemIdInfo {
    public final int generation;
    public final int systemId;
    public final String workSpecId;

    public SystemIdInfo(String workSpecId, int generation, int systemId) {
        // getClass() throws NullPointerException for a null id, so every instance has a non-null
        // workSpecId, which hashCode relies on.
        workSpecId.getClass();
        this.workSpecId = workSpecId;
        this.generation = generation;
        this.systemId = systemId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SystemIdInfo)) {
            return false;
        }
        SystemIdInfo systemIdInfo = (SystemIdInfo) other;
        // Two instances are equal only when the id strings are equal and both ints match.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.workSpecId, systemIdInfo.workSpecId) || this.generation != systemIdInfo.generation || this.systemId != systemIdInfo.systemId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // All three fields feed the hash, the same fields equals compares, so equal instances hash
        // equally.
        return Integer.hashCode(this.systemId) + HashUtils2.combine(this.generation, (this.workSpecId.hashCode()) * 31, 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SystemIdInfo(workSpecId=");
        sb.append(this.workSpecId);
        sb.append(", generation=");
        sb.append(this.generation);
        sb.append(", systemId=");
        return HashUtils2.finish(sb, this.systemId, ')');
    }
}
