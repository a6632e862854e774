/*
 * Immutable value holding a result together with a cancel handler, a cancellation handler, an
 * idempotent-resume object and a cancel cause, any of which may be null. Two int-mask entry points
 * build instances: the secondary constructor nulls the fields whose bit is set, and copy$default
 * keeps the source's value for those fields and takes the passed ones otherwise. equals, hashCode
 * and toString all cover the same five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CompletedContinuation {
    public final Throwable cancelCause;
    public final ErrorListener cancelHandler;
    public final Object idempotentResume;
    public final CancellationHandler onCancellation;
    public final Object result;

    public CompletedContinuation(Object obj, ErrorListener errorListener, CancellationHandler cancellationHandler, Object obj2, Throwable th) {
        this.result = obj;
        this.cancelHandler = errorListener;
        this.onCancellation = cancellationHandler;
        this.idempotentResume = obj2;
        this.cancelCause = th;
    }

    /**
     * Only cancelHandler and cancelCause can differ from the source, while result, onCancellation
     * and idempotentResume are always copied. Example: strPos 2 keeps the old cancelHandler and
     * uses th as the new cause. strPos 18 (bits 2 and 16) returns an equal copy and ignores both
     * arguments.
     */
    public static CompletedContinuation copy$default(CompletedContinuation completedContinuation, ErrorListener errorListener, Throwable th, int strPos) {
        Object obj = completedContinuation.result;
        if ((strPos & 2) != 0) {
            errorListener = completedContinuation.cancelHandler;
        }
        ErrorListener errorListener2 = errorListener;
        CancellationHandler cancellationHandler = completedContinuation.onCancellation;
        Object obj2 = completedContinuation.idempotentResume;
        if ((strPos & 16) != 0) {
            th = completedContinuation.cancelCause;
        }
        return new CompletedContinuation(obj, errorListener2, cancellationHandler, obj2, th);
    }

    /**
     * idempotentResume is always null here, and each set bit replaces its argument with null. For
     * example, strPos 6 (bits 2 and 4) keeps only obj and th.
     */
    public CompletedContinuation(Object obj, ErrorListener errorListener, CancellationHandler cancellationHandler, Throwable th, int strPos) {
        this(obj, (strPos & 2) != 0 ? null : errorListener, (strPos & 4) != 0 ? null : cancellationHandler, null, (strPos & 16) != 0 ? null : th);
    }

    /**
     * Fields are compared with Intrinsics.areEqual, so two null values count as equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompletedContinuation)) {
            return false;
        }
        CompletedContinuation completedContinuation = (CompletedContinuation) obj;
        return Intrinsics.areEqual(this.result, completedContinuation.result) && Intrinsics.areEqual(this.cancelHandler, completedContinuation.cancelHandler) && Intrinsics.areEqual(this.onCancellation, completedContinuation.onCancellation) && Intrinsics.areEqual(this.idempotentResume, completedContinuation.idempotentResume) && Intrinsics.areEqual(this.cancelCause, completedContinuation.cancelCause);
    }

    /**
     * A null field contributes 0, and the fields are folded with multiplier 31 in the same order
     * equals compares them.
     */
    public final int hashCode() {
        Object obj = this.result;
        int iHashCode = (obj == null ? 0 : obj.hashCode()) * 31;
        ErrorListener errorListener = this.cancelHandler;
        int iHashCode2 = (iHashCode + (errorListener == null ? 0 : errorListener.hashCode())) * 31;
        CancellationHandler cancellationHandler = this.onCancellation;
        int iHashCode3 = (iHashCode2 + (cancellationHandler == null ? 0 : cancellationHandler.hashCode())) * 31;
        Object obj2 = this.idempotentResume;
        int iHashCode4 = (iHashCode3 + (obj2 == null ? 0 : obj2.hashCode())) * 31;
        Throwable th = this.cancelCause;
        return iHashCode4 + (th != null ? th.hashCode() : 0);
    }

    public final String toString() {
        return "CompletedContinuation(result=" + this.result + ", cancelHandler=" + this.cancelHandler + ", onCancellation=" + this.onCancellation + ", idempotentResume=" + this.idempotentResume + ", cancelCause=" + this.cancelCause + ')';
    }
}
