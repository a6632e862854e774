package unnamed;

/**
 * Helpers that always throw. The Void-returning variants can sit in expression position but never
 * return.
 */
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
}
