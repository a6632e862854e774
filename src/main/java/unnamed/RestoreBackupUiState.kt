package unnamed

import com.evvitia.roboform.restorebackup.backups.BackupData
import com.evvitia.roboform.restorebackup.restore.RestoreFileData

/*
 * The restore-backup screen's UI states (RestoreBackupViewModel.uiState) and the actions an error
 * state offers. The activity's handler shows progress for LoadingState, the list for ContentState,
 * opens OpenFileState.path or the diff of a FileDiffState, and shows an ErrorState's message with
 * its action (DefaultSchemas subclasses: WrongPasswordError, NoOpStrategy, ReauthorizeAction ...).
 */

/** A backup operation is running. */
object LoadingState

/** The backups or the snapshot's files are shown. */
object ContentState

/** A modified file of the snapshot: its temp copy and the lines that differ from the current one. */
class FileDiffState(
    @JvmField val name: String,
    @JvmField val tempFilePath: String,
    @JvmField val path: String,
    @JvmField val diffLines: ArrayList<com.evvitia.roboform.restorebackup.filediff.GroupInfo>
)

/** A file of the snapshot copied to tempFilePath, to be opened read-only. */
class OpenFileState(@JvmField val path: String)

/**
 * An error to show. action is what the error dialog offers (null: none); connectionRequired marks
 * connectivity errors; error is the same action, read by the handler to pick the dialog.
 */
class ErrorState @JvmOverloads constructor(
    @JvmField val message: String,
    @JvmField val action: DefaultSchemas? = null,
    @JvmField val connectionRequired: Boolean = false,
    @JvmField val cancelable: Boolean = true
) {
    @JvmField
    val error: DefaultSchemas? = action
}

/** The server refused the device: it must be authorized again before retrying. */
object ReauthorizeAction : DefaultSchemas()

/** Opening a file of the snapshot failed: retry opening file. */
class RetryOpenFileAction(@JvmField val file: RestoreFileData) : DefaultSchemas()

/** Pinning or unpinning a server backup failed: retry it (RestoreBackupHandler). */
class RemoteBackupItem(@JvmField val backupData: BackupData) : DefaultSchemas()

/** Deleting a server backup failed: retry it (RestoreBackupHandler). */
class BackupDeleteItem(@JvmField val backupData: BackupData) : DefaultSchemas()

/** Opening a backup failed: open it again, with no password (RestoreBackupHandler). */
class LocalBackupItem(@JvmField val backupData: BackupData) : DefaultSchemas()

/** An entry of the backups list: one backup (or, in BackupAccountItem, one account). */
open class BackupItem {
    @JvmField
    val backup: BackupData?

    constructor() {
        backup = null
    }

    constructor(backup: BackupData) {
        this.backup = backup
    }

    /** What the row's pin icon does, told on a long press: unpin a pinned (manual) backup, else pin it. */
    val textResId: Int
        get() = if (backup?.manual == true) {
            StringIds.cm_BackupAndRestore_UnPinSelectedButton_Text
        } else {
            StringIds.cm_BackupAndRestore_PinSelectedButton_Text
        }

    override fun equals(other: Any?): Boolean =
        this === other || (other != null && other.javaClass == javaClass && backup == (other as BackupItem).backup)

    override fun hashCode(): Int = backup?.hashCode() ?: 0
}
