/*
 * Single read operation that may fail with IOException or XmlPullParserException.
 */
package unnamed;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

public interface XmlReadable
{
    public abstract void read()
        throws IOException, XmlPullParserException;
}
