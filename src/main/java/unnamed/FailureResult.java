/*
 * Result that carries the throwable of a failed operation; toString shows only its message.
 */
package unnamed;

public final class FailureResult extends Result3 {
    public final Throwable cause;

    public FailureResult(Throwable cause) {
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return "FAILURE (" + cause.getMessage() + ")";
    }
}
