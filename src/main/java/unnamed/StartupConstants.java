/*
 * Holds a zero default value and makes StartupState's holder initialize the first time this class
 * is loaded.
 */
package unnamed;

public abstract class StartupConstants {
    public static final int defaultValue;

    static {
        defaultValue = 0;
        StartupState.holder.ensureInitialized();
    }
}
