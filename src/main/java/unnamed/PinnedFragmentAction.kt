package unnamed

import android.view.View
import com.evvitia.roboform.main.ui.PinnedFragment
import com.evvitia.roboform.util.WindowSizeUtils

/**
 * PinnedFragment's callbacks, told apart by kind.
 * kind 0: the root view changed size (keyboard shown or hidden, window resized): the grid is
 * rebuilt for the new size.
 * kind 1: long click on a pinned item: selection mode starts with that item selected.
 * kind 2: the "create new" entry: a new login is created in the fragment's tab.
 */
class PinnedFragmentAction(private val fragment: PinnedFragment, private val kind: Int) :
    FileItemPositionListener, (View) -> Unit {

    override fun invoke(view: View) {
        fragment.setupLayoutManager(WindowSizeUtils.getViewWidth(view), WindowSizeUtils.getViewHeight(view))
    }

    override fun onItem(path: String, position: Int) {
        val viewModel = fragment.viewModel
        when (kind) {
            1 -> {
                viewModel.selectedItems.add(path)
                // Refreshes the selection state, which rebuilds the list with its check boxes.
                viewModel.setSelectionMode(true)
            }
            else -> viewModel.tabControl.getTab(fragment.getTabId()).postNavigationEvent(CreateLoginAction)
        }
    }
}
