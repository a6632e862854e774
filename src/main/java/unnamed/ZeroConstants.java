/*
 * Holds DEFAULT_VALUE, set to 0, and reads SharedRegistry.INSTANCE when the class loads, which
 * makes SharedRegistry initialize first.
 */
package unnamed;

public abstract class ZeroConstants {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        SharedRegistry instance = SharedRegistry.INSTANCE;
    }
}
