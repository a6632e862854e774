/*
 * Mutable pair of a count and a list; nothing keeps the two in step.
 */
package unnamed;

import java.util.List;

public final class ResultBundle {
  public int count;
  public List items;
}
