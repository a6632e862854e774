/*
 * Opens the named SharedPreferences file from a Context using mode 0, which equals
 * Context.MODE_PRIVATE, keeping the file private to the app.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferencesHelper {
    public static final int MODE = 0;

    public static SharedPreferences getPreferences(Context context, String name) {
        SharedPreferences andSharedPreferences = context.getSharedPreferences(name, MODE);
        return andSharedPreferences;
    }
}
