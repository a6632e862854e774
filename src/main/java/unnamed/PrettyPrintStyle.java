/*
 * Holds the newline text, indent text and spacing flag for formatted output, and rejects any
 * newline or indent that contains other characters. DEFAULT uses empty strings and no spacing.
 */
package unnamed;

public final class PrettyPrintStyle {
    public static final PrettyPrintStyle DEFAULT = new PrettyPrintStyle("", "", false);
    public final String newline;
    public final String indent;
    public final boolean spacedOutput;

    static {
        // Result is discarded; only the argument checks run
        new PrettyPrintStyle("\n", "  ", true);
    }

    public PrettyPrintStyle(String newline, String indent, boolean spacedOutput) {
        // Both patterns accept zero characters, so an empty newline or indent passes. A newline of
        // CR then LF passes, while one that contains a space fails.
        if (!newline.matches("[\r\n]*")) {
            ArgumentErrors.illegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (!indent.matches("[ \t]*")) {
            ArgumentErrors.illegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newline;
        this.indent = indent;
        this.spacedOutput = spacedOutput;
    }
}
