/*
 * SAX handler that passes parse events on to an androidsvg parser object. Document start, element
 * start and end, and character data each go to their own parser method. End of document does
 * nothing, and a processing instruction's data is wrapped and handed to a static parser method
 * whatever its target.
 */
package unnamed;

import com.caverock.androidsvg.SVGParseException;

import org.xml.sax.Attributes;
import org.xml.sax.ext.DefaultHandler2;

public final class SvgSaxHandler extends DefaultHandler2 {

  public final com.caverock.androidsvg.m builder;

  public SvgSaxHandler(com.caverock.androidsvg.m parser) {
    this.builder = parser;
  }

  @Override // org.xml.sax.helpers.DefaultHandler
  public final void characters(char[] ch, int start, int length) throws SVGParseException {
    this.builder.G(new String(ch, start, length));
  }

  @Override
  public final void endDocument() {}

  @Override // org.xml.sax.helpers.DefaultHandler
  public final void endElement(String uri, String localName, String qName) {
    this.builder.c(uri, localName, qName);
  }

  @Override
  public final void startDocument() {
    this.builder.E();
  }

  @Override // org.xml.sax.helpers.DefaultHandler
  public final void processingInstruction(String target, String data) {
    com.caverock.androidsvg.m.z(new com.caverock.androidsvg.l(data));
    target.equals("xml-stylesheet");
  }

  @Override // org.xml.sax.helpers.DefaultHandler
  public final void startElement(String uri, String localName, String qName, Attributes attributes) throws SVGParseException {
    this.builder.F(uri, localName, qName, attributes);
  }
}
