package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.evvitia.roboform.App

/**
 * App-wide switches kept in their own preferences file. The MIUI background-launch prompt is on
 * until it is switched off.
 */
class AppSettings private constructor(private val preferences: SharedPreferences) {

    fun isMiuiPromptEnabled(): Boolean = preferences.getBoolean(KEY_MIUI_PROMPT_ENABLED, true)

    fun setMiuiPromptEnabled(enabled: Boolean) {
        preferences.edit().putBoolean(KEY_MIUI_PROMPT_ENABLED, enabled).apply()
    }

    companion object {
        private const val KEY_MIUI_PROMPT_ENABLED = "miuiPromptEnabled"

        @Volatile
        private var instance: AppSettings? = null

        @JvmStatic
        fun getInstance(): AppSettings = instance ?: synchronized(this) {
            instance ?: AppSettings(
                PreferencesHelper.getPreferences(App.appContext as Context, AppSettings::class.java.simpleName)
            ).also { instance = it }
        }
    }
}
