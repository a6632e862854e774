package unnamed;

/**
 * Pairs the text with a fresh listener; dirty starts false.
 */
public final class StringBufferHolder {
    public final String text;
    public final ScriptResultListener buffer;
    public boolean dirty;

    public StringBufferHolder(final String str) {
        text = str;
        buffer = new ScriptResultListener();
    }
}
