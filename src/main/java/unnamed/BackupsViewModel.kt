package unnamed

import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.evvitia.roboform.restorebackup.backups.BackupAccountData
import com.evvitia.roboform.restorebackup.backups.BackupData
import com.evvitia.roboform.secure.SecureProtectionState
import java.text.DateFormat
import java.util.Date

/**
 * The backups list's side of the restore-backup screen (BackupsFragment, activity-scoped): turns
 * RestoreBackupViewModel's items into the list's rows, asks the user to confirm what a row's
 * buttons do, and hands each confirmed action (stateLiveData) and each state to show
 * (uiStateLiveData) to RestoreBackupViewModel through the fragment.
 */
class BackupsViewModel(application: Application) : AndroidViewModel(application) {

    /** A list action the user confirmed, for RestoreBackupViewModel.handleState. */
    sealed class Action {
        class ShowAccount(val account: BackupAccountData) : Action()
        class ShowBackup(val backup: BackupData) : Action()
        class ChangeStatus(val backup: BackupData) : Action()
        class Delete(val backup: BackupData) : Action()
        object Create : Action()
    }

    // An event: a view of the list made again (back from a backup) must not carry out the last
    // confirmed action once more.
    val stateLiveData = SingleLiveEvent<Action>()

    /** A state for the screen to show (RestoreBackupViewModel.handleUiState). */
    val uiStateLiveData = MutableLiveData<Any?>()

    /** The rows of the list: backups (BackupItem) or, with several accounts, accounts. */
    val items = MutableLiveData<List<BackupItem>>(emptyList())

    /** The restore selection of the snapshot last shown (RestoreBackupViewModel.folderEntries). */
    val folderEntries = MutableLiveData<Any?>()

    private var dialog: Dialog? = null

    fun populateItems(list: Any?) {
        items.value = (list as? List<*>)?.filterIsInstance<BackupItem>().orEmpty()
    }

    fun updateFolderEntries(entries: Any?) {
        folderEntries.value = entries
    }

    /** Asks before a backup is deleted from the server. */
    fun removeBackupDialog(context: Context, item: BackupItem) {
        val backup = item.backup ?: return
        showDialog(
            AlertDialog.Builder(context)
                .setMessage(StringResourceIds2.cm_BackupAndRestore_RemoteDeleteWarningMessage_Text2)
                .setPositiveButton(StringResourceIds2.cm_BackupAndRestore_DeleteSelectedButton_Text) { _, _ ->
                    stateLiveData.value = Action.Delete(backup)
                }
                .setNegativeButton(StringResourceIds2.cancel, null)
        )
    }

    /**
     * An account row shows that account's backups. A backup row offers to open the backup for
     * restore, or to pin (keep) or unpin it.
     */
    fun restoreDialog(context: Context, item: BackupItem) {
        if (item is BackupAccountItem) {
            stateLiveData.value = Action.ShowAccount(item.account)
            return
        }
        val backup = item.backup ?: return
        val pinText = if (backup.manual) {
            StringResourceIds2.cm_BackupAndRestore_UnPinSelectedButton_Text
        } else {
            StringResourceIds2.cm_BackupAndRestore_PinSelectedButton_Text
        }
        showDialog(
            AlertDialog.Builder(context)
                .setTitle(formatTime(backup))
                .setPositiveButton(StringResourceIds2.cm_RestoreUserDataDialog_RestoreCheckColumn_Title) { _, _ ->
                    stateLiveData.value = Action.ShowBackup(backup)
                    // The shown backup's restore screen (titled with its time) opens and lists its items.
                    uiStateLiveData.value = RestoreState(formatTime(backup))
                }
                .setNeutralButton(pinText) { _, _ ->
                    stateLiveData.value = Action.ChangeStatus(backup)
                }
                .setNegativeButton(StringResourceIds2.cancel, null)
        )
    }

    /** Asks before a new backup is made. */
    fun createBackup(context: Context) {
        showDialog(
            AlertDialog.Builder(context)
                .setMessage(StringResourceIds2.cm_BackupAndRestore_RemoteCreateQuestion_Text)
                .setPositiveButton(StringResourceIds2.ok) { _, _ ->
                    stateLiveData.value = Action.Create
                }
                .setNegativeButton(StringResourceIds2.cancel, null)
        )
    }

    /** When the app locks, an open question of the list closes with it. */
    fun onRestoreFinished(state: SecureProtectionState?) {
        if (state == SecureProtectionState.LOCKED) {
            dialog?.dismiss()
            dialog = null
        }
    }

    private fun showDialog(builder: AlertDialog.Builder) {
        dialog?.dismiss()
        val shown = builder.setOnDismissListener { dialog = null }.show()
        dialog = shown
        lifecycleOwnerOf(builder.context)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    shown.dismiss()
                    if (dialog === shown) dialog = null
                }
            }
        })
    }

    private fun lifecycleOwnerOf(context: Context): LifecycleOwner? {
        var current: Context? = context
        while (current != null) {
            if (current is LifecycleOwner) return current
            current = (current as? ContextWrapper)?.baseContext
        }
        return null
    }

    private fun formatTime(backup: BackupData): String {
        val locale = LocaleUtils2.getCurrentLocale()
        val date = Date(backup.timeSeconds * 1000L)
        return String.format(
            locale,
            getApplication<Application>().getString(StringResourceIds2.backup_restore_date_time_format),
            DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(date),
            DateFormat.getTimeInstance(DateFormat.SHORT, locale).format(date)
        )
    }

    override fun onCleared() {
        dialog?.dismiss()
        dialog = null
    }
}
