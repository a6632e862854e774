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

    /** Appends the last value, then the suffix, and returns the text; e.g. ")", "A(x=", 3 gives "A(x=3)". */
    public static String concat(String suffix, StringBuilder builder, Object value) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The pieces joined in the order given. */
    public static String concat(Object... parts) {
        return appendFields(new StringBuilder(), parts).toString();
    }

    public static StringBuilder startBuilder(Object... parts) {
        return appendFields(new StringBuilder(), parts);
    }

    public static StringBuilder appendFields(StringBuilder builder, Object... parts) {
        for (Object part : parts) builder.append(part);
        return builder;
    }

    /** The last value and the closing character, e.g. ... 4 ')': "Size(width=3, height=4)". */
    public static String finish(StringBuilder builder, Object value, char end) {
        return builder.append(value).append(end).toString();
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

    /** One hash step for any value: its hashCode (0 for null) added to the running hash, then multiplied. */
    public static int combine(int hash, Object value, int multiplier) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }

    /** An int value's step; the sum is the same whichever of value and hash comes first. The multiplier is last. */
    public static int combine(int hash, int value, int multiplier) {
        return (hash + value) * multiplier;
    }

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + java.util.Objects.hashCode(value)) * multiplier;
    }
}
