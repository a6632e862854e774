/*
 * Reads the start-page choice from SharedPreferences and prepares Intents that open MainActivity.
 * The preferences object is captured from PreferenceStore once, when this class loads, so
 * PreferenceStore.sharedPreferences must be set before any member here is first used.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.evvitia.roboform.main.ui.MainActivity;
import com.evvitia.roboform.preferences.StartPageVariant;
import kotlin.jvm.internal.Intrinsics;

public abstract class StartPageSettings {
    public static final SharedPreferences preferences;

    static {
        SharedPreferences shared = PreferenceStore.sharedPreferences;
        if (shared != null) {
            preferences = shared;
        } else {
            // Throws Kotlin's uninitialized-property exception, which makes the class
            // initialisation fail.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
    }

    public static final StartPageVariant getStartPageVariant() {
        SharedPreferences prefs = StartPageSettings.preferences;
        StartPageVariant variant = null;
        // The stored string must equal an enum constant's name exactly; an absent or unmatched
        // value falls through to the boolean preference.
        String stored = prefs.getString("key_pref_startpage_variant", null);
        if (stored != null) {
            for (StartPageVariant candidate : StartPageVariant.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.name(), stored)) {
                    variant = candidate;
                    break;
                }
            }
            if (variant != null) {
                return variant;
            }
        }

        // The flag defaults to true, so with neither preference stored the result is WEB_ONLY;
        // only an explicit false gives NATIVE.
        boolean newStartPage = prefs.getBoolean("key_pref_new_startpage", true);
        return !newStartPage ? StartPageVariant.NATIVE : StartPageVariant.WEB_ONLY;
    }

    public static void prepareMainIntent(Context context, Intent intent) {
        // The getClass calls throw NullPointerException for a null context or intent before the
        // intent is changed.
        context.getClass();
        intent.getClass();
        intent.setClass(context, MainActivity.class);
        // Adds a fixed combination of launch flags to whatever flags the intent already carries.
        intent.addFlags(603979776);
    }
}
