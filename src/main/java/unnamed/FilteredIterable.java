/*
 * Stores a source, a filter and an includeAll flag; each iterator() call builds a fresh
 * TaskComponentIterator from this object.
 */
package unnamed;

import java.util.Iterator;

public final class FilteredIterable implements IteratorSource {
   public final IteratorSource source;
   public final Callback4 filter;
   public final boolean includeAll;

   public FilteredIterable(IteratorSource source, boolean includeAll, Callback4 filter) {
      this.source = source;
      this.includeAll = includeAll;
      this.filter = filter;
   }

   @Override
   public final Iterator iterator() {
      return new TaskComponentIterator(this);
   }
}
