/*
 * Abstract random-access list base that passes false to its superclass constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FixedRandomAccessList extends BaseMutableList implements RandomAccess, GrowableList {
    protected FixedRandomAccessList() {
        super(false);
    }
}
