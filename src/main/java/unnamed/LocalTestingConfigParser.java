/*
 * Reads the children of the current XML element one by one until that element or the document
 * ends. Each child start tag must match an expected name and is handed to a callback. The
 * constructor prepares a map-backed builder that callers can fill while parsing.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LocalTestingConfigParser {
    /**
     * Shared log tag for this parser.
     */
    public static final OutputPrefix LOG = new OutputPrefix("LocalTestingConfigParser", 6);
    public final MultiRoleAdapter configBuilder;
    public final XmlPullParser xmlParser;
    public LocalTestingConfigParser(XmlPullParser xmlPullParser) {
        this.xmlParser = xmlPullParser;
        // The builder's entries map is replaced with a fresh `HashMap` right after construction,
        // so each parser starts with an empty, unshared map.
        MultiRoleAdapter builder = new MultiRoleAdapter(9, false);
        builder.entries = new HashMap<>();
        this.configBuilder = builder;
    }

    /**
     * Each matching start tag triggers `handler.onStartTag`, and any other tag name aborts with an
     * exception naming both tags. Text and other events are skipped.
     */
    public final void readTagContent(String tagName, XmlReadable handler) throws IOException, XmlPullParserException {
        while (true) {
            XmlPullParser xmlPullParser = this.xmlParser;
            int next = xmlPullParser.next();
            // Event 3 is `END_TAG` and 1 is `END_DOCUMENT`, so the loop stops at the first closing
            // tag it reaches, or when input runs out.
            if (next == 3 || next == 1) {
                return;
            }
            if (xmlPullParser.getEventType() == XmlPullParser.START_TAG) {
                String name = xmlPullParser.getName();
                if (name.equals(tagName)) {
                    handler.onStartTag();
                } else {
                    throw new XmlPullParserException(HashUtils2.concat("Expected '", tagName, "' tag but found '", xmlPullParser.getName(), "'."), xmlPullParser, null);
                }
            }
        }
    }
}
