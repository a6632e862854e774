/*
 * Presents the attributes of an XmlPullParser's current element through the SAX Attributes
 * interface. Index-based calls read from the parser each time, so results follow the parser's
 * position. Name-based lookups report -1 or null, and every getType returns null. The public
 * parser field must be set before any index call.
 */
package unnamed;

import org.xml.sax.Attributes;
import org.xmlpull.v1.XmlPullParser;

public final class XmlPullAttributes implements Attributes {
    public XmlPullParser parser;

    @Override // org.xml.sax.Attributes
    public final int getIndex(String str, String str2) {
        // Name lookup is not supported: every name reports -1, as though it were absent.
        return -1;
    }

    @Override // org.xml.sax.Attributes
    public final int getLength() {
        // XmlPullParser.getAttributeCount returns -1 when the parser is not on a START_TAG, so
        // reads make sense only at a start tag.
        return this.parser.getAttributeCount();
    }

    @Override // org.xml.sax.Attributes
    public final String getLocalName(int i) {
        return this.parser.getAttributeName(i);
    }

    @Override // org.xml.sax.Attributes
    public final String getQName(int i) {
        XmlPullParser xmlPullParser = this.parser;
        String attributeName = xmlPullParser.getAttributeName(i);
        // Example: prefix "android" with name "id" gives "android:id"; with no prefix the bare
        // name is returned.
        return xmlPullParser.getAttributePrefix(i) != null ? xmlPullParser.getAttributePrefix(i) + ":" + attributeName : attributeName;
    }

    @Override // org.xml.sax.Attributes
    public final String getType(int i) {
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getURI(int i) {
        return this.parser.getAttributeNamespace(i);
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(int i) {
        return this.parser.getAttributeValue(i);
    }

    @Override // org.xml.sax.Attributes
    public final int getIndex(String str) {
        return -1;
    }

    @Override // org.xml.sax.Attributes
    public final String getType(String str, String str2) {
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getType(String str) {
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(String str, String str2) {
        return null;
    }

    @Override // org.xml.sax.Attributes
    public final String getValue(String str) {
        return null;
    }
}
