package unnamed;

/**
 * The shared helpers that data classes' toString and hashCode call: string pieces joined in order,
 * and one step of a 31-based hash.
 */
public final class HashUtils2 {
    private HashUtils2() {}

    /** prefix + first + middle + second + suffix, e.g. "Size(width=" 3 ", height=" 4 ")". */
    public static String concat(String prefix, Object first, String middle, Object second, String suffix) {
        return prefix + first + middle + second + suffix;
    }

    public static String format(String prefix, Object first, String middle, Object second, String suffix) {
        return concat(prefix, first, middle, second, suffix);
    }

    public static String concatInts(String prefix, int first, String middle, int second, String suffix) {
        return concat(prefix, first, middle, second, suffix);
    }

    public static String describe(String prefix, Object first, String middle, Object second, String suffix) {
        return concat(prefix, first, middle, second, suffix);
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    /** One hash step: the flag's hash added to the running hash, then multiplied. */
    public static int combine(int hash, int multiplier, boolean flag) {
        return (hash + Boolean.hashCode(flag)) * multiplier;
    }
}
