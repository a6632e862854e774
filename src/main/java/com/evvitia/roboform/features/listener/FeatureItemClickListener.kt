/*
 * Records what dismissing each feature item type means, while the click action is left to
 * subclasses. onFeatureClosed compares the item with FeatureItem constants and writes shared
 * preferences or calls the updater, DataStoreHelper or the schedule helper.
 */
package com.evvitia.roboform.features.listener

import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.NotificationsSchedule
import com.evvitia.roboform.update.AppUpdater

abstract class FeatureItemClickListener(
    private val updateManager: AppUpdater,
    private val helper: NotificationsSchedule
) {

    suspend fun onFeatureClosed(item: FeatureItem): Boolean {
        // Matches by equality against each constant; an item equal to none of them falls to else.
        when (item) {
            FeatureItem.TYPE_AUTOFILL ->
                Preferences.sharedPreferences.edit().putBoolean("PREF_AUTOFILL_NOTIFY", false).apply()
            FeatureItem.TYPE_RATE_APP -> {
                val currentTime = System.currentTimeMillis()
                val preferences = Preferences.sharedPreferences
                // Stores the close time, raises the close count and resets the session count to
                // zero.
                preferences.edit().putLong("PREF_LAST_CLOSED_TIME", currentTime).apply()

                // An absent count reads as 0, so the first close stores 1 and a stored 2 becomes
                // 3.
                val countShownCloseNotify = preferences.getInt("PREF_NOTIFY_CLOSE", 0)
                preferences.edit().putInt("PREF_NOTIFY_CLOSE", countShownCloseNotify + 1).apply()

                preferences.edit().putInt("PREF_SESSION_CLOSE", 0).apply()
            }
            FeatureItem.TYPE_UPDATE_APP -> {
                // The declined version code is saved as pref_last_rejected_version after the
                // updater's item is cleared.
                updateManager.clearFeatureItem()
                Preferences.sharedPreferences.edit()
                    .putInt("pref_last_rejected_version", updateManager.availableVersionCode)
                    .apply()
            }
            FeatureItem.TYPE_RATE_SHOW_NOTIFY -> {
                helper.updateLastUsingTime()
            }
            FeatureItem.TYPE_ENABLE_CHROME -> {
                DataStoreHelper.setShowChromeNotify(updateManager.context)
            }
            // The other items keep no dismissal state
            else -> {}
        }
        // True is returned for every item, including unmatched ones.
        return true
    }

    abstract fun onFeatureClicked(item: FeatureItem)

}
