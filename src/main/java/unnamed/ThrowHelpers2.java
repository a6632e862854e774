/*
 * Static helpers that each throw one exception type, built from the given message or detail. None
 * of them returns normally, so the code after a call to them is unreachable.
 */
package unnamed;

public abstract class ThrowHelpers2 {
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static Void throwIllegalArgumentAsVoid(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static java.lang.Void throwIllegalStateAsVoid(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    public static void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    public static void throwNoBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws a checked Exception with the message, undeclared. */
    public static void throwUnchecked(String message) {
        ThrowHelpers2.<RuntimeException>sneaky(new Exception(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable e) throws T {
        throw (T) e;
    }

    public static void throwAssertion(Object detail) {
        throw new AssertionError(detail);
    }

    public static void throwAssertionError() {
        throw new AssertionError();
    }

    public static void throwConcurrentModification() {
        throw new java.util.ConcurrentModificationException();
    }

    /** The message followed by the value, e.g. "Failed to delete conflicting file: " and a path. */
    public static void throwIoExceptionWith(Object value, String message) throws java.io.IOException {
        throw new java.io.IOException(message + value);
    }

    public static void throwFormattedIllegalArgument(String format, Object[] args) {
        // A bad format makes String.format throw first; for example "%s %s" with one argument
        // throws MissingFormatArgumentException instead.
        throw new IllegalArgumentException(String.format(format, args));
    }
}
