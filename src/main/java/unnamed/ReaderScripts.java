package unnamed;

/**
 * The opening of a reading-mode script that parses a copy of the page: it opens the function
 * and its try block (the caller's text closes both) and holds Readability. Written from its
 * caller, ReaderModeClickListener's summary row.
 */
public final class ReaderScripts {
    private ReaderScripts() {
    }

    public static String loadPrefix() {
        return "\n(function(){\n  try {\n    " + ReadabilityScript.getSource();
    }
}
