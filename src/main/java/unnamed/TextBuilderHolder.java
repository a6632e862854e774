/*
 * Pairs a fixed tag with a new string builder and a flag that starts true.
 */
package unnamed;

public final class TextBuilderHolder {
    public StringBuilder builder = TextBuilders.create();
    public boolean atStart = true;
    public final String tag;

    public TextBuilderHolder(String str) {
        this.tag = str;
    }
}
