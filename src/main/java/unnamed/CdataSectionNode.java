/*
 * A text node that reports its name as "#cdata" and returns its whole text as its text. It writes
 * that text between CDATA start and end markers. All three copy methods return the superclass
 * shallow copy cast to this type.
 */
package unnamed;

public final class CdataSectionNode extends TextContentNode {

    public CdataSectionNode(String text) {
        super(text);
    }

    @Override
    public String nodeName() {
        return "#cdata";
    }

    @Override
    public String text() {
        return this.getWholeText();
    }

    @Override
    public CdataSectionNode shallowCopy() {
        return (CdataSectionNode) super.shallowCopy();
    }

    @Override
    public Object clone() {
        return (CdataSectionNode) super.shallowCopy();
    }

    @Override
    public org.jsoup.nodes.Node copyNode() {
        return (CdataSectionNode) super.shallowCopy();
    }

    @Override
    public void outerHtmlHead(SafeAppender appendable, HtmlOutputSettings out) {
        // The text is appended as is, with no escaping call, between the markers.
        appendable.appendString("<![CDATA[").appendString(this.getWholeText()).appendString("]]>");
    }
}
