package unnamed;

/**
 A text node.
 */
public class TextNode extends LeafNode {

    public TextNode(String text) {
        super(text);
    }

    public static boolean endsWithSpace(StringBuilder accum) {
        // An empty builder gives false. Only a plain ' ' counts, not tabs or newlines.
        return accum.length() != 0 && accum.charAt(accum.length() - 1) == ' ';
    }

    /**
     * Get the name of this node: {@code #text}, for a text node.
     */
    @Override
    public String A() {
        return "#text";
    }

    @Override
    public void F(SafeAppender accum, OutputSettings out) {
        org.jsoup.nodes.b.c(accum, coreValue(), out, 1);
    }

    public TextNode shallowCopy() {
        return (TextNode) super.r_3();
    }

    /**
     * Returns this node's text with its whitespace normalised.
     */
    public String normalizedText() {
        final String orig = coreValue();
        // obtain and release form a pair; release produces the returned string.
        final StringBuilder sb = TextBuffers.obtain();
        TextBuffers.appendNormalizedWhitespace(orig, sb, false);
        return TextBuffers.release(sb);
    }

    @Override
    public Object clone() {
        // clone returns shallowCopy, not a deep copy.
        return shallowCopy();
    }

    @Override
    public org.jsoup.nodes.d r_3() {
        return shallowCopy();
    }

    @Override
    public final String toString() {
        // toString delegates to E().
        return E();
    }
}
