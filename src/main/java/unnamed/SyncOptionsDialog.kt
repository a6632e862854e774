package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import com.evvitia.roboform.R
import com.evvitia.roboform.preferences.Preferences

/**
 * The sync period choice of the account settings (AccountSettingsFragment, dialog 79): one radio
 * button per pref_sync_per_entries, the stored period checked. A pick goes to the activity's
 * RadioButtonDialogState as a RadioButtonResult under this dialog's tag (SyncPeriodObserver stores
 * the matching value) and closes the dialog; cancel closes it without a change.
 */
class SyncOptionsDialog : ProtectedBaseDialog() {

    private val radioState: RadioButtonDialogState by activityViewModels()

    override fun getDialogName(): String = TAG

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val shell = super.onCreateView(inflater, container, savedInstanceState)
        setTitle(R.string.pref_sync_reminder_title)
        val entries = resources.getStringArray(R.array.pref_sync_per_entries)
        // Entries and values are paired by index.
        val values = resources.getStringArray(R.array.pref_sync_per_values)
        val group = RadioGroup(inflater.context)
        // As refreshSyncPeriod: with no matching value the first row, the one the line shows.
        val checked = values.indexOfFirst { Preferences.syncPeriod == it.toLong() * 10000 }.coerceAtLeast(0)
        for (i in entries.indices) {
            val button = RadioButton(inflater.context)
            button.id = i
            button.text = entries[i]
            button.isChecked = i == checked
            button.setOnClickListener {
                radioState.dialogTag = TAG
                radioState.stateHolder.value = RadioButtonResult(TAG, i)
                dismiss()
            }
            group.addView(button)
        }
        setContent(group)
        setNegativeButton(R.string.cancel)
        return shell
    }

    companion object {
        const val TAG = "SyncOptionsDialog"
    }
}
