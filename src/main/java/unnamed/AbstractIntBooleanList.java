/*
 * Abstract random-access list base that subclasses complete with a settable boolean flag and int
 * position.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractIntBooleanList extends BaseMutableList implements RandomAccess {
    public abstract void setEnabled(boolean value);

    public abstract void setPosition(int value);
}
