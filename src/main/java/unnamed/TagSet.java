/*
 * StringCollectionHolder that wraps a caller-supplied set of tags, stored as given.
 */
package unnamed;

import java.util.Set;

public final class TagSet implements StringCollectionHolder {
  public final Set tags;

  public TagSet(Set tags) {
    this.tags = tags;
  }
}
