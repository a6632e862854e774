package unnamed;

/**
 * The StringBuilder steps that data classes' toString calls: each step appends a value and the
 * label that follows it.
 */
public final class StringFormatter {
    private StringFormatter() {}

    /** prefix, first, firstLabel, second, secondLabel; e.g. "A(x=" 1 ", y=" 2 ", z=". */
    public static StringBuilder start(String prefix, String firstLabel, String secondLabel, Object first, Object second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(first).append(firstLabel).append(second).append(secondLabel);
        return builder;
    }

    public static void appendPair(StringBuilder builder, Object first, String firstLabel, Object second,
            String secondLabel) {
        builder.append(first).append(firstLabel).append(second).append(secondLabel);
    }

    public static String finish(StringBuilder builder, Object first, String label, Object second, String suffix) {
        appendPair(builder, first, label, second, suffix);
        return builder.toString();
    }

    /** prefix, first, separator, second; e.g. "Measured dimensions set: " 10 " x " 20. */
    public static String format(int first, int second, String prefix, String separator) {
        return prefix + first + separator + second;
    }

    /** prefix, value, suffix; e.g. "Message(reason=" "x" ")". */
    public static String format(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * Arguments of a tab's fragment: the tab id under tabIdKey and the item path under pathKey.
     */
    public static android.os.Bundle bundleOf(long tabId, String tabIdKey, String pathKey, String path) {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putLong(tabIdKey, tabId);
        bundle.putString(pathKey, path);
        return bundle;
    }

    /** Appends value then suffix and returns the text; e.g. ", uptimeMillis=" builder, 5, "}". */
    public static String appendAndBuild(long value, String suffix, StringBuilder builder) {
        return HashUtils2.concat(suffix, builder, value);
    }

    public static String finishWithLong(long value, String suffix, StringBuilder builder) {
        return appendAndBuild(value, suffix, builder);
    }

    /** Puts two named values into the map: firstName to first, secondName to second. */
    public static void putPair(int first, java.util.HashMap<String, Integer> map, String firstName, int second,
            String secondName) {
        map.put(firstName, first);
        map.put(secondName, second);
    }

    /** prefix, value, suffix; e.g. "PointerKeyboardModifiers(packedValue=" 3 ')'. */
    public static String format(String prefix, Object value, char suffix) {
        return prefix + value + suffix;
    }

    /** Appends the last value and the suffix and returns the text; e.g. builder, "x", ")". */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        return HashUtils2.concat(suffix, builder, value);
    }
}
