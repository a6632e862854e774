/*
 * Holds one shared zero-length int array, created once, so callers can return it instead of
 * allocating a new empty array each time.
 */
package unnamed;

public abstract class IntArrays {
    public static final int[] EMPTY_INTS;

    static {
        new IntArraysSupport(0);
        EMPTY_INTS = new int[0];
    }
}
