/*
 * Abstract list base marked RandomAccess that passes false to its AbstractMutableList parent.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ReadOnlyRandomAccessList extends AbstractMutableList implements RandomAccess {

    protected ReadOnlyRandomAccessList() {
        super(false);
    }
}
