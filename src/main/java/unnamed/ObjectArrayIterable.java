/*
 * Iterable whose iterator type is picked by a kind code fixed at construction, casting the stored
 * source to the type that kind expects.
 */
package unnamed;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ObjectArrayIterable implements Iterable, IndexedCollection {
  public final int kind;
  public final Object source;

  public ObjectArrayIterable(int i, Object obj) {
    this.kind = i;
    this.source = obj;
  }

  @Override
  public final Iterator iterator() {
    int i = this.kind;
    Object obj = this.source;
    // A source that doesn't match its kind's cast throws ClassCastException only when iterator()
    // is called; kinds above 3 use the default branch.
    switch (i) {
      case 0:
        return new IndexedIterator((Object[]) obj);
      case 1:
        // Kind 1 first turns a TaskDispatcher's array into a list.
        return new ListElementIterator(
            ArrayUtils.toList((Object[]) ((TaskDispatcher) obj).source));
      case 2:
        return new RegexMatchIterator((MatchSource) obj);
      case 3:
        return new IndexedIterator((SerialDescriptor) obj);
      default:
        return new IndexedIterator((TypedArrayHolder) obj);
    }
  }
}
