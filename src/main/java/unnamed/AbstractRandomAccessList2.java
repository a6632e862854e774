package unnamed;

import java.util.RandomAccess;

/**
 * The RandomAccess marker tells generic list algorithms that indexed access is fast.
 */
public abstract class AbstractRandomAccessList2 extends BaseMutableList implements RandomAccess, MutableListMarker {}
