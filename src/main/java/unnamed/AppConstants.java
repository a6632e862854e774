/*
 * Exposes baseVersion, set once from Defaults.defaultLong during class initialization.
 */
package unnamed;

public abstract class AppConstants {
    public static final long baseVersion;

    static {
        int i = Defaults.defaultInt;
        baseVersion = Defaults.defaultLong;
    }
}
