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

    public static void appendPair(StringBuilder builder, Object first, String firstLabel, Object second, String secondLabel) {
        builder.append(first).append(firstLabel).append(second).append(secondLabel);
    }

    public static String finish(StringBuilder builder, Object first, String label, Object second, String suffix) {
        appendPair(builder, first, label, second, suffix);
        return builder.toString();
    }
}
