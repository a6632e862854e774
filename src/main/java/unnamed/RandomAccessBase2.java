/*
 * Abstract BaseList subclass that adds the RandomAccess marker, which tells generic list
 * algorithms that indexed access is fast.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase2 extends BaseList implements RandomAccess {
}
