/*
 * Abstract base where each subclass supplies a Long value. The layout defaults to null and the
 * default loader to EmptyHeaders.INSTANCE, unless overridden.
 */
package unnamed;

public abstract class ValueProvider3 {
    public abstract Long getValue();

    public MediaType2 getLayout() {
        return null;
    }

    public ConfigProvider3 getDefaultLoader() {
        // The getClass() call only acts as a null check on Companion.
        ConfigProvider3.Companion.getClass();
        return EmptyHeaders.INSTANCE;
    }
}
