package unnamed;

/**
 * Null-safe equality of two references, as Kotlin's == compiles: equal when both are null or when
 * the first equals the second.
 */
public final class ObjectEquality {

    private ObjectEquality() {
    }

    public static boolean areEqual(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isEqual(Object first, Object second) {
        return areEqual(first, second);
    }
}
