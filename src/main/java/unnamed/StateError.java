/*
 * Value type whose equality and hash cover the code and a nullable cause.
 */
package unnamed;

/**
 * An error code together with the exception that caused it, if any.
 */
public final class StateError {
    public final int code;
    public final Throwable cause;

    public StateError(int code, Throwable cause) {
        this.code = code;
        this.cause = cause;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof StateError) {
            StateError that = (StateError) o;
            if (code == that.code) {
                Throwable otherCause = that.cause;
                Throwable cause = this.cause;
                // Two null causes are equal; otherwise Throwable.equals decides.
                if (cause == null ? otherCause == null : cause.equals(otherCause)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // With code 0 and no cause: 0 ^ 1000003 is 1000003, times 1000003 wraps to -721379959, and
        // a null cause XORs in 0.
        int h = (code ^ 0xf4243) * 1000003;
        Throwable cause = this.cause;
        return (cause == null ? 0 : cause.hashCode()) ^ h;
    }

    @Override
    public final String toString() {
        return "StateError{code=" + code + ", cause=" + cause + "}";
    }
}
