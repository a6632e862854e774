/*
 * Sets DEFAULT_CODE to 0 at class initialization and constructs a KeyMap(0) at the same time.
 */
package unnamed;

public abstract class DefaultValues2 {
    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
        new KeyMap(0);
    }
}
