/*
 * Prints a jsoup node tree with indentation. Each open tag, text node and close tag first asks
 * isWhitespaceBoundary whether to indent at the given depth, then writes itself through the
 * appender and output settings kept by the base class. isBlockElement classifies elements from
 * their tag option bits. Entering a whitespace-preserving element sets inPreformatted, which turns
 * off indentation and text trimming. Closing such an element clears the flag only when no ancestor
 * also preserves whitespace.
 */
package unnamed;

/**
 * Decides where indentation is written while printing a node tree.
 */
public class TextNodeFormatter
        extends MultiHolder {

    /**
     * While true, isWhitespaceBoundary always returns false and writeDocumentNode passes trim
     * flags 0.
     */
    public boolean inPreformatted;

    public TextNodeFormatter(Object accum, Object out, Object source, int depth) {
        super(accum, out, source, depth);
    }

    public static boolean isBlankText(org.jsoup.nodes.d node) {
        // Null is not a TextNode, so null is never blank; the loops that skip blank text rely on
        // this to stop.
        return node instanceof TextNode && TextChecks.isBlank(((TextNode) node).getText());
    }

    public boolean isBlockElement(org.jsoup.nodes.d node) {
        if (node == null || !(node instanceof org.jsoup.nodes.a)) return false;
        org.jsoup.nodes.a ele = (org.jsoup.nodes.a) node;
        if (ele.x("br")) return true;
        // tag option bits: 4 = block, 1 = inline
        int options = ele.Y.Y;
        if ((options & 4) != 0) return true;
        if ((options & 1) != 0) return false;
        // An element with neither bit counts as block when b_2 is a RootNode; otherwise at most
        // five elements, reached via V() and then y(), are checked.
        if (ele.b_2 instanceof RootNode) return true;
        org.jsoup.nodes.a next = ele.V();
        // E.g. if the first element checked has only bit 1 and the second has bit 4, the second
        // pass returns true; five inline-only elements, or running out, give false.
        int i = 0;
        while (i < 5 && next != null) {
            options = next.Y.Y;
            if ((options & 4) != 0) return true;
            if ((options & 1) == 0) return true;
            next = next.y();
            i++;
        }
        return false;
    }

    public boolean isWhitespaceBoundary(org.jsoup.nodes.d node) {
        // The node held in first, blank text and anything in preformatted mode never get an
        // indent.
        if (node == null || node == first || inPreformatted || isBlankText(node)) return false;
        if (isBlockElement(node)) return true;
        // Blank text reached through I() is skipped, and a block node found past it also forces a
        // boundary.
        org.jsoup.nodes.d previous = node.I();
        while (isBlankText(previous)) previous = previous.I();
        if (isBlockElement(previous)) return true;
        org.jsoup.nodes.a parent = node.b_2;
        // Otherwise the parent must be block and lack option bit 8; then up to five nodes from u()
        // through z() are scanned, and the first non-text one decides: boundary when previous is
        // null, or is non-text and either block or not an element.
        if (!isBlockElement(parent) || parent.Y.b(8)) return false;
        org.jsoup.nodes.d child = parent.u();
        int i = 0;
        while (i < 5 && child != null) {
            if (!(child instanceof TextNode)) {
                return previous == null
                        || !(previous instanceof TextNode) && (isBlockElement(previous) || !(previous instanceof org.jsoup.nodes.a));
            }
            child = child.z();
            i++;
        }
        return false;
    }

    @Override
    public final void writeOpenTag(org.jsoup.nodes.a element, int depth) {
        if (isWhitespaceBoundary(element)) appendIndent(depth);
        element.F((SafeAppender) second, (OutputSettings) third);
        // option bit 64 marks whitespace-preserving elements
        if (element.Y.b(64)) {
            inPreformatted = true;
        }
    }

    @Override
    public final void writeTextNode(LeafNode node, int depth) {
        if (isWhitespaceBoundary(node)) appendIndent(depth);
        node.F((SafeAppender) second, (OutputSettings) third);
    }

    @Override
    public final void writeCloseTag(org.jsoup.nodes.a element, int depth) {
        // The indent before a close tag depends on the first non-blank node from u() onward; an
        // element with only blank children passes null and gets no indent.
        org.jsoup.nodes.d child = element.u();
        while (isBlankText(child)) child = child.z();
        if (isWhitespaceBoundary(child)) appendIndent(depth);
        element.Y((SafeAppender) second, (OutputSettings) third);
        // The walk climbs b_2 from the closing element; reaching null means no ancestor preserves
        // whitespace and ends the mode.
        if (inPreformatted && element.Y.b(64)) {
            // stay preformatted while an ancestor still preserves whitespace
            org.jsoup.nodes.a next = element;
            do {
                next = next.b_2;
                if (next == null) {
                    inPreformatted = false;
                    break;
                }
            } while ((next.Y.Y & 0x40) == 0);
        }
    }

    @Override
    public final void writeDocumentNode(TextNode textNode, int trim, int depth) {
        // Stays 0 in preformatted mode; otherwise starts at 4 and changes further only when the
        // parent is block.
        int trimFlags = 0;
        if (!inPreformatted) {
            boolean parentIsBlock = isBlockElement(textNode.b_2);
            trimFlags = 4;
            if (parentIsBlock) {
                org.jsoup.nodes.d previous = textNode.I();
                org.jsoup.nodes.d next = textNode.z();
                // Raised to 12 when previous is not an element or is block, and is also either
                // null or a non-text boundary.
                if ((!(previous instanceof org.jsoup.nodes.a) || isBlockElement(previous))
                        && (previous == null || !(previous instanceof TextNode) && isWhitespaceBoundary(previous))) {
                    trimFlags = 12;
                }
                // Bit 0x10 is added when there is no next node or it is a non-text boundary;
                // otherwise blank text is skipped and the bit is added only if the next text
                // starts with whitespace.
                if (next != null && (next instanceof TextNode || !isWhitespaceBoundary(next))) {
                    while (isBlankText(next)) next = next.z();
                    if (next instanceof TextNode && TextChecks.isWhitespace(((LeafNode) next).getText().codePointAt(0))) {
                        trimFlags |= 0x10;
                    }
                } else {
                    trimFlags |= 0x10;
                }
            }
            // The indent goes only before non-blank text whose parent is block and which is itself
            // a boundary.
            if (!TextChecks.isBlank(textNode.getText()) && isBlockElement(textNode.b_2) && isWhitespaceBoundary(textNode))
                appendIndent(depth);
        }
        super.writeDocumentNode(textNode, trimFlags, depth);
    }
}
