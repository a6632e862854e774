package unnamed;

/** Script text as the reading mode's scripts are written: indented in the source. Written from its callers. */
public final class ScriptText {
    private ScriptText() {
    }

    /** The script with its common indentation and first and last blank lines taken off. */
    public static String trimIndent(String text) {
        return kotlin.text.StringsKt.trimIndent(text);
    }
}
