/*
 * Parsed result exposing its entries, a header and a validity check.
 */
package unnamed;

import java.util.List;

public interface ParsedResult extends Annotated {
  List getEntries();

  CombinedSource getHeader();

  boolean isValid();
}
