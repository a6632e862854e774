/*
 * Immutable record of a chosen TfBackend, a thread count and a reason text, with equality, hashing
 * and a string form built from all three.
 */
package unnamed;

import dev.tornelor.biometric.compat.engine.internal.face.tensorflow.TfBackend;

public final class TfBackendSelection {
    public final TfBackend backend;
    public final int threadCount;
    public final String reason;

    public TfBackendSelection(TfBackend a, int i, String str) {
        this.backend = a;
        this.threadCount = i;
        reason = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TfBackendSelection)) {
            return false;
        }
        TfBackendSelection other = (TfBackendSelection) obj;
        return backend == other.backend && threadCount == other.threadCount && reason.equals(other.reason);
    }

    @Override
    public int hashCode() {
        // Uses the usual multiply-by-31 scheme: backend first, then thread count through
        // HashUtils2.combine, then the reason's hash added last.
        int i = backend.hashCode() * 31;
        int combined = HashUtils2.combine(threadCount, i, 31);
        return reason.hashCode() + combined;
    }

    @Override
    public String toString() {
        // Produces text such as TfBackendSelection(backend=B, threads=2, reason=r).
        return StringFormatter.appendAndClose(new StringBuilder("TfBackendSelection(backend=").append(backend).append(", threads=").append(threadCount)
                .append(", reason="), reason, ")");
    }
}
