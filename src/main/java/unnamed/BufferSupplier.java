/*
 * Returns a newly allocated object on each get call, choosing its type and size by the kind fixed
 * at construction, so callers never share an instance.
 */
package unnamed;

import java.lang.ref.SoftReference;
import java.util.ArrayDeque;
import java.util.WeakHashMap;
import java.util.function.Supplier;

import org.jsoup.select.Elements;

// buffer supplier per type id
public final class BufferSupplier implements Supplier {
  public final int kind;

  public BufferSupplier(int i) {
    this.kind = i;
  }

  @Override
  public final Object get() {
    switch (this.kind) {
      case 0:
        return new String[512];
      case 1:
        return new char[2048];
      case 2:
        return new Elements();
      case 3:
        return new char[2];
      case 4:
        return new byte[8192];
      case 5:
        // The deque sits behind a soft reference, so the collector may clear it under memory
        // pressure and callers must handle an empty reference.
        return new SoftReference(new ArrayDeque());
      case 6:
        return new StringBuilder(1024);
      case 7:
        return new WeakHashMap();
      // Any kind outside 0 to 7 falls through to this branch.
      default:
        return new ComponentFactory(new TextHolder(""), org.jsoup.nodes.d.class);
    }
  }
}
