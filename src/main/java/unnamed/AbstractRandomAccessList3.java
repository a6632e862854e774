package unnamed;

import java.util.RandomAccess;

/**
 * Base class for lists that support random access.
 */

public abstract class AbstractRandomAccessList3 extends AbstractList3 implements RandomAccess, ListMarker {
    /**
     * Every random-access subclass passes false to the base constructor.
     */
    protected AbstractRandomAccessList3() { super(false); }
}
