package unnamed

import android.content.SharedPreferences

/** Stores one boolean preference. */
object BooleanPreferenceWriter {
    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}

/** Stores one boolean preference (the same as [BooleanPreferenceWriter.putBoolean]). */
fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) =
    BooleanPreferenceWriter.putBoolean(preferences, key, value)
