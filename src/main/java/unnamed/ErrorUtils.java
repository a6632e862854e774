package unnamed;

public abstract class ErrorUtils {
    /**
     * Always throws IllegalArgumentException with the given message and never returns normally.
     */
    public static final void fail(String message2) {
        throw new IllegalArgumentException(message2);
    }

    /** A branch an exhaustive when never reaches: fails as Kotlin's own when does. */
    public static void unreachable() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
