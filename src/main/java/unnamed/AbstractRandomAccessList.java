/*
 * Marks BaseList subclasses as RandomAccess, so callers may use indexed loops.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess {
}
