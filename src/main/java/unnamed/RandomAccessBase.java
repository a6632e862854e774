/*
 * Base for lists that mark themselves as supporting fast indexed access.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessBase extends BaseList implements RandomAccess {
}
