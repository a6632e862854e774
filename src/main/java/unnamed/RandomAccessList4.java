/*
 * A List with the RandomAccess marker that adds subListFrom, which takes a start index and returns
 * the same list type.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList4 extends List, RandomAccess {
    RandomAccessList4 subListFrom(int i);
}
