package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Holds the app's two preference files once the Application has opened them (PreferencesBase.initPrefs
 * in the start's trace): "RoboformPrefs" ([roboFormPreferences]) and the default "<package>_preferences"
 * ([sharedPreferences], also [preferences]).
 */
object PreferenceStore {

    @JvmStatic
    var context: Context? = null

    /** The context the preference files were opened with; set before any preference is read. */
    @JvmStatic
    val appContext: Context
        get() = context ?: error("PreferenceStore: preferences are not initialised")

    @JvmStatic
    var prefs: SharedPreferences? = null
        set(value) {
            field = value
            if (value != null) roboFormPreferences = value
        }

    @JvmStatic
    var defaultPrefs: SharedPreferences? = null
        set(value) {
            field = value
            if (value != null) {
                sharedPreferences = value
                preferences = value
            }
        }

    lateinit var roboFormPreferences: SharedPreferences
    lateinit var sharedPreferences: SharedPreferences
    lateinit var preferences: SharedPreferences

    @JvmStatic
    fun initPrefs(base: Context) {
        context = base
        prefs = base.getSharedPreferences("RoboformPrefs", Context.MODE_PRIVATE)
        defaultPrefs = base.getSharedPreferences(base.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
