/*
 * Singleton ValueProvider3 that always reports the value 0 and names itself EmptyContent in text.
 */
package unnamed;

public final class EmptyContent extends ValueProvider3 {
    public static final EmptyContent INSTANCE;

    static {
        INSTANCE = new EmptyContent();
    }

    @Override
    public final Long getValue() {
        return 0L;
    }

    @Override
    public final String toString() {
        return "EmptyContent";
    }
}
