/*
 * Hands out SharedPreferences by file name in two ways. getPreferences asks the Context from
 * dev.tornelor.common.contextprovider.a.b() for a private-mode file on every call.
 * getCachedPreferences builds a dev.tornelor.common.storage.b from a device-protected storage
 * context and keeps one instance per name in the shared cache map.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class PreferencesProvider {
    /**
     * Raw map from file name to the instance getCachedPreferences stored. It is public and
     * untyped, so any code can read, replace or remove entries.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

    public static SharedPreferences getPreferences(String fileName) {
        Context context = dev.tornelor.common.contextprovider.a.b();
        SharedPreferences value = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        Objects.requireNonNull(value, "Context.getSharedPreferences should never return a null SharedPreferences");
        return value;
    }
    public static SharedPreferences getCachedPreferences(final String fileName) {
        // A null name fails here with this message, before the map is touched.
        Objects.requireNonNull(fileName, "name cannot be null");
        SharedPreferences preferences = (SharedPreferences) cache.get(fileName);
        if (preferences == null) {
            Context context = dev.tornelor.common.contextprovider.a.b();
            // Switches to a device-protected storage context only when the current one is not
            // already one.
            if (!context.isDeviceProtectedStorage()) {
                context = context.createDeviceProtectedStorageContext();
            }
            SharedPreferences newPreferences = new dev.tornelor.common.storage.b(Objects.requireNonNull(context), fileName);
            // putIfAbsent settles a race between threads that miss the cache at once: only the
            // first stored instance is kept and returned to all callers, and any other newly built
            // one is discarded.
            preferences = (SharedPreferences) cache.putIfAbsent(fileName, newPreferences);
            if (preferences == null) {
                preferences = newPreferences;
            }
        }
        return preferences;
    }
}
