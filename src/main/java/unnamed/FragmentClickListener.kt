package unnamed

import android.content.Intent
import android.view.View
import com.evvitia.roboform.recryptdata.RecryptDataActivity
import com.evvitia.roboform.settings.SettingsActivity
import com.evvitia.roboform.settings.fragment.AccountDeletingFragment
import com.evvitia.roboform.settings.fragment.AccountSettingsFragment
import com.evvitia.roboform.sync.SyncActivity
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * The account settings' button clicks, by kind: 0 convert (the upgrade warning, dialog 73),
 * 1 change the master password (RecryptDataActivity), 2 delete the account
 * (AccountDeletingFragment), 3 the licence line and 6 the upgrade banner (the licence dialog),
 * 4 sync now (SyncActivity), 5 the auto-sync row (the sync options, dialog 79).
 */
class FragmentClickListener(private val fragment: AccountSettingsFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Without a host activity nothing happens.
        val activity = fragment.activity as? ProtectedFragmentsActivity ?: return
        when (kind) {
            0 -> fragment.showDialogById(73)
            1 -> activity.startActivity(Intent(activity, RecryptDataActivity::class.java))
            2 -> {
                // As SettingsDialogHandler opens it: beside the list in dual pane, on top otherwise.
                (activity as? SettingsActivity)?.showDetailOrPrimaryFragment(AccountDeletingFragment())
            }
            3, 6 -> activity.showLicenseDialog()
            4 -> activity.startActivity(Intent(activity, SyncActivity::class.java))
            5 -> fragment.showDialogById(79)
        }
    }
}
