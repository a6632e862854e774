/*
 * Writes a declaration node back out as markup. It opens with "<!" or "<?" and appends the core
 * value. It then adds each attribute except one keyed "#declaration", and closes with ">" or "?>".
 */
package unnamed;

/**
 * A Declaration Node contains a declaration (such as &lt;?xml ... ?&gt;).
 */
public final class DeclarationNode extends LeafNode {
    public final boolean bang;

    public DeclarationNode(String str, boolean bl) {
        super(str);
        this.bang = bl;
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final void outerHtmlHead(SafeAppender sb, OutputSettings out) {
        sb.appendString("<").appendString(bang ? "!" : "?").appendString(coreValue());
        AttributeIterator it = new AttributeIterator(attributes());
        while (it.hasNext()) {
            Attribute attribute = (Attribute) it.next();
            String str = attribute.key;
            String nonNullOrEmpty = AttributeMap.nonNullOrEmpty(attribute.value);
            // An attribute keyed by the node's own name is left out of the output.
            if (!str.equals("#declaration")) {
                sb.appendChar(' ');
                sb.appendString(str);
                // A value that comes back empty is written as a bare key, for example standalone
                // rather than standalone="".
                if (!nonNullOrEmpty.isEmpty()) {
                    sb.appendString("=\"");
                    org.jsoup.nodes.b.c(sb, nonNullOrEmpty, out, 2);
                    sb.appendChar('\"');
                }
            }
        }
        // A bang declaration closes with only ">", as in <!DOCTYPE html>. The other kind closes
        // with "?>", as in <?xml version="1.0"?>.
        sb.appendString(this.bang ? "" : "?").appendString(">");
    }

    /**
     * Both clone and r_3 delegate to the superclass r_3 and narrow the result to DeclarationNode.
     */
    @Override
    public final Object clone() {
        return (DeclarationNode) super.r_3();
    }

    @Override
    public final org.jsoup.nodes.d r_3() {
        return (DeclarationNode) super.r_3();
    }

    @Override
    public final String toString() {
        return outerHtml();
    }
}
