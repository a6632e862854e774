/*
 * Exposes two app settings to callers. The lock-on-exit action is passed straight through to the
 * injected LockOnExitActionSetting. The "open new tab on" choice is persisted as an enum ordinal
 * in AppPreferences. Every read or write of that ordinal goes through OpenNewTabOn.LOOKUP. An
 * index outside the enum is logged, replaced by the default LAST_SORTING and saved back.
 */
package com.evvitia.roboform.settings

import android.content.Context
import androidx.annotation.StringRes
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.rffs.ErrorLogger

class SettingsProvider(context: Context, private val lockOnExitActionSetting: LockOnExitActionSetting) {

    fun lockOnExitActions(): List<LockOnExitAction> = LockOnExitActionSetting.allActions()

    fun getLockOnExitAction(): LockOnExitAction {
        return lockOnExitActionSetting.getLockOnExitAction()
    }

    fun getOpenNewTabOn(): OpenNewTabOn {
        // The default's ordinal, 0, is given to the preference read as its fallback value.
        val index = AppPreferences.getOpenNewTabOnIndex(OpenNewTabOn.LOOKUP.getDefault().ordinal)

        return try {
            OpenNewTabOn.LOOKUP.fromOrdinal(index)
        } catch (e: IllegalArgumentException) {
            ErrorLogger.e("settings_provider", e)
            // The stored index is overwritten, for example 7 becomes 0, so later reads find a
            // valid value instead of failing again.
            saveOpenNewTabOn(OpenNewTabOn.LOOKUP.getDefault())
            return OpenNewTabOn.LOOKUP.getDefault()
        }
    }

    fun resetLockOnExitAction() {
        // Resetting uses LockOnExitActionSetting's default timeout action, not the value that was
        // set before.
        lockOnExitActionSetting.setLockOnExitAction(LockOnExitActionSetting.defaultTimeoutAction())
    }

    fun setLockOnExitAction(action: LockOnExitAction) {
        lockOnExitActionSetting.setLockOnExitAction(action)
    }

    fun setOpenNewTabOnIndex(index: Int) {
        try {
            // A valid index such as 4 is saved as WEB_BROWSER. An invalid one, such as -1, saves
            // the default instead.
            saveOpenNewTabOn(OpenNewTabOn.LOOKUP.fromOrdinal(index))
        } catch (e: IllegalArgumentException) {
            ErrorLogger.e("settings_provider", e)
            saveOpenNewTabOn(OpenNewTabOn.LOOKUP.getDefault())
        }
    }

    private fun saveOpenNewTabOn(openNewTabOn: OpenNewTabOn) {
        AppPreferences.setOpenNewTabOnIndex(openNewTabOn.ordinal)
    }

    /**
     * Only the ordinal is persisted, so reordering or inserting constants changes what existing
     * stored indexes mean.
     */
    enum class OpenNewTabOn(@StringRes val stringResId: Int) {
        LAST_SORTING(R.string.open_tab_on_setting_last_selected_sorting),
        ALL_POPULAR_ITEMS(R.string.open_tab_on_setting_all_popular_items),
        POPULAR_LOGINS(R.string.popular_logins),
        PINNED(R.string.open_tab_on_setting_pinned_items),
        WEB_BROWSER(R.string.open_tab_on_setting_web_browser);

        companion object LOOKUP {
            fun getDefault(): OpenNewTabOn {
                return LAST_SORTING
            }

            @Throws(IllegalArgumentException::class)
            fun fromOrdinal(index: Int): OpenNewTabOn {
                // The search is linear over the constants. Any index outside 0 to 4 finds nothing
                // and throws.
                return OpenNewTabOn.values().find {
                    it.ordinal == index
                } ?: throw IllegalArgumentException(
                        "Unknown ordinal $index for open new tav on setting"
                )
            }
        }
    }
}
