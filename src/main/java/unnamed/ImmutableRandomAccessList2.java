package unnamed;

import java.util.RandomAccess;

/**
 * Random-access list base that passes false to the immutable list constructor.
 */
public abstract class ImmutableRandomAccessList2 extends AbstractImmutableList implements RandomAccess {
  protected ImmutableRandomAccessList2() {
    super(false);
  }
}
