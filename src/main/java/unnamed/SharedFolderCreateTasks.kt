package unnamed

import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The coroutine body SharedFolderCreateDialog launches (the dialog passed in).
 */
object SharedFolderCreateTasks {

    /**
     * Creates the shared folder (a group in group mode). On success the listener gets the name and
     * the mode and the dialog closes; on failure the inputs unlock and the error shows under the
     * name, so the dialog stays open.
     */
    @JvmStatic
    fun createSharedFolder(
        dialog: SharedFolderCreateDialog,
        name: String,
        serverOnly: Boolean
    ): suspend CoroutineScope.() -> Unit = {
        try {
            dialog.fileProvider.getCreateSharedFolder(name, dialog.isGroup, serverOnly)
            withContext(Dispatchers.Main) {
                dialog.listener?.onValueChanged(name, dialog.isGroup)
                // Allows dismissal even if the host state was already saved while the call ran.
                dialog.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            RfLogger.logErrorDetail(dialog.getDialogName(), e)
            withContext(Dispatchers.Main) {
                dialog.setInputsEnabled(true)
                dialog.viewBinding.nameLayout.error = e.message
            }
        }
    }
}
