package unnamed

import com.evvitia.roboform.LicenseInfoState
import com.evvitia.roboform.settings.fragment.AccountSettingsFragment
import com.evvitia.roboform.util.setVisible

/**
 * The account settings' view model values, by kind, shown on the fragment's views: 0 auto sync
 * allowed (the auto-sync row), 1 the auto-sync switch, 2 the sync period, 3 backup allowed (the
 * backup row), 4 the licence state (the upgrade banner, shown while the state asks for an
 * upgrade), 5 the licence text, 6 can sync (sync now), 7 the expiration date, 8 the days left.
 */
class FragmentObserver(private val fragment: AccountSettingsFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Values arriving after the view is gone change nothing.
        if (fragment.view == null) return
        val binding = fragment.viewBinding
        when (kind) {
            0 -> binding.autoSyncButton.setVisible(value == true)
            1 -> binding.autoSyncSwitch.isChecked = value == true
            2 -> binding.syncPeriodText.text = value as? String ?: ""
            3 -> binding.backupLayout.setVisible(value == true)
            4 -> binding.upgradeBanner.setVisible(
                value != null && value != LicenseInfoState.OK && value != LicenseInfoState.NO_INFO
            )
            5 -> binding.licenseStatusView.text = value as? String ?: ""
            6 -> binding.syncNowButton.isEnabled = value == true
            7 -> {
                val text = value as? String ?: ""
                binding.syncStatusText.text = text
                binding.syncStatusText.setVisible(text.isNotEmpty())
            }
            8 -> {
                val text = value as? String ?: ""
                binding.daysLeftText.text = text
                binding.daysLeftText.setVisible(text.isNotEmpty())
            }
        }
    }
}
