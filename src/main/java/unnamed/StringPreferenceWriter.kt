package unnamed

import android.content.SharedPreferences

/** Stores one string preference. */
object StringPreferenceWriter {
    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        preferences.edit().putString(key, value).apply()
    }
}

/** Stores one string preference (the same as [StringPreferenceWriter.putString]). */
fun putString(preferences: SharedPreferences, key: String, value: String?) =
    StringPreferenceWriter.putString(preferences, key, value)
