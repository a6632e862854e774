/*
 * A random-access List type that adds one method mapping an index to another list of this type.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList5 extends List, RandomAccess {
    RandomAccessList5 subListFrom(int index);
}
