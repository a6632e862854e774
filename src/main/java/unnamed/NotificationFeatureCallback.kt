package unnamed

import android.content.Intent
import com.evvitia.roboform.features.FeatureItem
import com.evvitia.roboform.features.listener.FeatureItemClickListener
import com.evvitia.roboform.main.ui.PinnedFragment
import com.evvitia.roboform.update.AppUpdater
import com.evvitia.roboform.util.NotificationsSchedule

/**
 * Taps on the feature cards of the pinned list. Update cards go to the updater; the others post
 * the view model events the fragment observes (autofill service, accessibility disclosure,
 * notification permission), or open the Chrome autofill settings. The kind tells the call sites
 * apart.
 */
class NotificationFeatureCallback(
    private val fragment: PinnedFragment,
    private val updater: AppUpdater,
    private val schedule: NotificationsSchedule,
    val kind: Int
) : FeatureItemClickListener(updater, schedule) {

    override fun onFeatureClicked(item: FeatureItem) {
        val viewModel = fragment.viewModel
        when (item) {
            FeatureItem.ENABLE_AUTOFILL -> viewModel.itemsLiveData.value = Unit
            FeatureItem.ENABLE_ACCESSIBILITY -> viewModel.pathIdLiveData.value = Unit
            FeatureItem.UPDATE_AVAILABLE -> updater.startFlexibleUpdate()
            FeatureItem.UPDATE_INSTALL -> updater.completeIfDownloaded()
            FeatureItem.ENABLE_AUTOFILL_CHROME -> {
                val context = fragment.context ?: return
                fragment.startActivity(
                    Intent().setClassName(context, "com.evvitia.roboform.settings.SettingsActivity")
                        .putExtra("SettingsActivity.AUTOFILL_CHROME", true)
                )
            }
            FeatureItem.TURN_ON_NOTIFICATIONS -> {
                schedule.updateLastUsingTime()
                viewModel.errorLiveData.value = Unit
            }
            // A download in progress has nothing to start
            else -> {}
        }
    }
}
