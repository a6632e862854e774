/*
 * Holds two instances created once when the class loads and shared by every caller.
 */
package unnamed;

public final class SharedDefaults {
    public static final AppSupportUtils defaultFormatter = new AppSupportUtils();

    public static final ClipboardHelperRoles defaultLoader = new ClipboardHelperRoles(13);
}
