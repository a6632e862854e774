package unnamed;

import java.util.RandomAccess;

/**
 * Base for lists that pass false to BaseMutableList and mark themselves RandomAccess.
 */
public abstract class ImmutableRandomAccessList extends BaseMutableList implements RandomAccess {
    protected ImmutableRandomAccessList() {
        super(false);
    }
}
