/*
 * Holds zero flags and an empty size, which FileIntentFactory.pack builds once at class load from
 * four zeros.
 */
package unnamed;

public abstract class SessionConstants {
    public static final int EMPTY_FLAGS;
    public static final long EMPTY_SIZE;

    static {
        final int empty_FLAGS = 0;
        EMPTY_FLAGS = empty_FLAGS;
        EMPTY_SIZE = FileIntentFactory.pack(empty_FLAGS, empty_FLAGS, 0, 0);
    }
}
