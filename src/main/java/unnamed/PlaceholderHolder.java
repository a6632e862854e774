/*
 * Provides a single shared instance, created when the class first loads; the class has no fields
 * or methods of its own.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class PlaceholderHolder {
    public static final PlaceholderHolder INSTANCE;

    static {
        PlaceholderHolder placeholderHolder = new PlaceholderHolder();
        new LinkedHashMap<>();
        INSTANCE = placeholderHolder;
    }
}
