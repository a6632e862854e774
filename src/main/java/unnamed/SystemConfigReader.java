package unnamed;

import android.content.Context;
import android.content.res.Resources;

/**
 * Reads a string of the framework's configuration (android's config_* resources) by name.
 */
public final class SystemConfigReader {
    private SystemConfigReader() {
    }

    /** The framework string, or null when the framework does not define it or it cannot be read. */
    public static String getString(Context context, String name) {
        try {
            Resources resources = context.getResources();
            int id = resources.getIdentifier(name, "string", "android");
            return id != 0 ? resources.getString(id) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
