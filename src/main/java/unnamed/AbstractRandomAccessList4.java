/*
 * Abstract list base that adds the RandomAccess marker and ListContract to BaseAbstractList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList4 extends BaseAbstractList implements RandomAccess,ListContract {
}
