/*
 * Abstract gu8 subclass marked RandomAccess that always calls super(false).
 */
package unnamed;

import java.util.RandomAccess;

public abstract class ImmutableRandomAccessList3 extends gu8 implements RandomAccess {
    protected ImmutableRandomAccessList3() {
        super(false);
    }
}
