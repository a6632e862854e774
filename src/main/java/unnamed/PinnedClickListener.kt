package unnamed

import android.view.View
import com.evvitia.roboform.main.ui.PinnedFragment

/**
 * The pinned list's edit bar, by kind: 0 moves the selected items and 1 clones them (both to a
 * folder chosen through the fragment's picker), 2 deletes them.
 */
class PinnedClickListener(private val fragment: PinnedFragment, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.pickerLauncher?.launch("move")
            1 -> fragment.pickerLauncher?.launch("clone")
            else -> fragment.viewModel.deleteSelected()
        }
    }
}
