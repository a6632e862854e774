package unnamed

import android.content.Context
import android.content.SharedPreferences

/** The app's private preference files by name (such as "setup_preferences"). */
object InternalPreferences {
    @JvmStatic
    fun get(context: Context?, name: String): SharedPreferences =
        requireNotNull(context ?: PreferenceStore.context) { "no context for preferences $name" }
            .getSharedPreferences(name, Context.MODE_PRIVATE)
}
