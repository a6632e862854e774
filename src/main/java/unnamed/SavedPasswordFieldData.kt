package unnamed

import android.content.Context

/**
 * The data of the last saved password field, kept in the app's preferences. Written from its use
 * (AppAndroidRuntimeStartup initialises it at start with "app.onCreate"): no other source of it was
 * found. Records which step set it and when.
 */
private const val PREFS_NAME = "last_saved_password_field"
private const val KEY_SOURCE = "last_saved_password_field_source"
private const val KEY_TIME = "last_saved_password_field_time"

fun setSaveLastSavedPasswordFieldData(context: Context, source: String) {
    context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        .edit()
        .putString(KEY_SOURCE, source)
        .putLong(KEY_TIME, System.currentTimeMillis())
        .apply()
}
