/*
 * Anything that can hand out a raw, untyped Iterator over its contents.
 */
package unnamed;

import java.util.Iterator;

public interface IteratorSource {
    Iterator iterator();
}
