/*
 * Reads and writes development-only settings in the default shared preferences: a boolean flag and
 * the base URL that icons download from. Outside development mode the getters ignore stored values
 * and return false or the online default.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import android.content.Intent
import com.evvitia.roboform.App
import com.evvitia.roboform.main.ui.MainActivity

class DevelopmentPreferences : PreferencesBase() {
    companion object {

        fun setMainActivityClass(context: Context, intent: Intent) {
            intent.setClass(context, MainActivity::class.java)
        }

        fun isStagingUrl(context: Context): Boolean {
            // True only when the icon base URL equals the staging address exactly. Outside
            // development mode this is always false, because the getter then returns the online
            // default.
            return "https://www.roboform.us:42001/" == getIconDownloadBaseUrl(context)
        }

        fun isUseStartRoboformCom(context: Context): Boolean {
            if (!App.isDevelopmentMode()) {
                return false
            }
            val preferences = PreferencesBase.getDefaultPreferences(context)
            return preferences.getBoolean("key_pref_use_start_roboform_com", false)
        }

        fun getIconDownloadBaseUrl(context: Context): String {
            if (!App.isDevelopmentMode()) {
                return "https://online.roboform.com/"
            }
            val preferences = PreferencesBase.getDefaultPreferences(context)
            // A missing key, or a null preferences object or value, falls back to the online
            // default.
            val result = preferences?.getString("key_pref_icon_download_base_url",
                    "https://online.roboform.com/")
            return result ?: "https://online.roboform.com/"
        }

        fun setUseStartRoboformCom(context: Context, value: Boolean) {
            val editor = PreferencesBase.getEditor(context)
            editor.putBoolean("key_pref_use_start_roboform_com", value)
            // commit writes synchronously, and both setters use the same keys that the getters
            // read.
            editor.commit()
        }

        fun setIconDownloadBaseUrl(context: Context, staging: Boolean) {
            val editor = PreferencesBase.getEditor(context)
            val url = if (staging) "https://www.roboform.us:42001/" else "https://online.roboform.com/"
            editor.putString("key_pref_icon_download_base_url", url)
            editor.commit()
        }
    }


}
