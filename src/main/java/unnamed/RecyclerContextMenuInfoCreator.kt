package unnamed

import android.view.View
import com.evvitia.lib_util.recyclerview.CustomContextMenuInfoCreator

/**
 * Context menu info of a row in the pinned list (a BaseRecyclerView): the row's adapter position,
 * marked as coming from the pinned fragment.
 */
class RecyclerContextMenuInfoCreator : CustomContextMenuInfoCreator {
    override fun createContextMenuInfo(position: Int, id: Long, view: View): IndexedContextMenuInfo {
        return com.evvitia.roboform.main.ui.PinnedFragment.PinnedFragmentContextInfoMenu(position)
    }
}
