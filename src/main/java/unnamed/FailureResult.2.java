/*
 * Carries the Throwable behind a failed result, as a subtype of ItemKeys.
 */
package unnamed;

public final class FailureResult extends ItemKeys {
    public final Throwable cause;

    public FailureResult(Throwable th) {
        this.cause = th;
    }
}
