/*
 * Holds one static ByteArrayPool, created with 128 when the class initializes.
 */
package unnamed;

public abstract class SharedPoolHolder {
    public static final ByteArrayPool sharedPool = new ByteArrayPool(128);
}
