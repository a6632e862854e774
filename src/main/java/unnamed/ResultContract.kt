package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment

/**
 * A file list's folder choice for its edit bar (the pinned list, the file tabs): the input is the action ("move" or
 * "clone"),
 * the save-folder chooser picks the destination, and the chosen folder is handed to the view
 * model's action for the selected items. The output is the chosen folder, or null when the
 * chooser was cancelled. The kind tells the call sites apart.
 */
class ResultContract(val kind: Int, private val fragment: Fragment) :
    ActivityResultContract<String, String?>() {

    /** The action of the last launch, read by the result callback. */
    var pendingAction: String? = null

    override fun createIntent(context: Context, input: String): Intent {
        pendingAction = input
        return Intent().setClassName(context, "com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity")
            .putExtra("ChoiceSaveFolderActivity.SAVE_FILE_EXTRA", true)
            .putExtra("ChoiceSaveFolderActivity.WITH_SHARED_FOLDERS_EXTRA", true)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): String? {
        val folder = intent?.getStringExtra("ChoiceSaveFolderActivity.EXTRA_CHOSEN_FOLDER")
        if (resultCode != Activity.RESULT_OK || folder.isNullOrEmpty()) {
            return null
        }
        return folder
    }
}
