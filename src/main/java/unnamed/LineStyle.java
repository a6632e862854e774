/*
 * Immutable newline, indent and keep-lines settings whose constructor rejects any newline string
 * holding characters other than \r and \n, and any indent string holding characters other than
 * spaces and tabs. EMPTY uses empty strings and keepLines false.
 */
package unnamed;

public final class LineStyle {

    public static final LineStyle EMPTY;

    public final String newline;
    public final String indent;
    public final boolean keepLines;

    static {
        EMPTY = new LineStyle("", "", false);
        new LineStyle("\n", "  ", true);
    }

    public LineStyle(String newline, String indent, boolean keepLines) {
        // matches must cover the whole string, so an empty string passes, and a null argument
        // raises a NullPointerException.
        if (!newline.matches("[\r\n]*")) {
            ThrowHelpers2.throwIllegalArgument("Only combinations of \\n and \\r are allowed in newline.");
            throw null;
        }
        if (!indent.matches("[ \t]*")) {
            ThrowHelpers2.throwIllegalArgument("Only combinations of spaces and tabs are allowed in indent.");
            throw null;
        }
        this.newline = newline;
        this.indent = indent;
        this.keepLines = keepLines;
    }

}
