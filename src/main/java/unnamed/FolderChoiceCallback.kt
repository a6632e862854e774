package unnamed

import androidx.activity.result.ActivityResultCallback
import com.evvitia.roboform.main.ui.PinnedFragment

/**
 * Result of the pinned list's folder choice (ResultContract): moves or clones the selected items
 * into the chosen folder, as the launch asked. A cancelled choice (null) does nothing.
 * The kind tells the call sites apart.
 */
class FolderChoiceCallback(
    val kind: Int,
    private val fragment: PinnedFragment,
    private val contract: ResultContract
) : ActivityResultCallback<String?> {

    override fun onActivityResult(result: String?) {
        val action = contract.pendingAction
        contract.pendingAction = null
        if (result == null) {
            return
        }
        when (action) {
            "move" -> fragment.viewModel.moveSelected(result)
            "clone" -> fragment.viewModel.cloneSelected(result)
        }
    }
}
