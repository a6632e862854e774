/*
 * List with random-access indexing that also offers slice, which takes a start index.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList extends List, RandomAccess {
    RandomAccessList slice(int from);
}
