package unnamed

import android.view.View
import com.evvitia.lib_util.recyclerview.CustomContextMenuInfoCreator

/**
 * Context menu info of a row in a BaseRecyclerView: the row's adapter position.
 */
class RecyclerContextMenuInfoCreator : CustomContextMenuInfoCreator {
    override fun createContextMenuInfo(position: Int, id: Long, view: View): IndexedContextMenuInfo {
        return IndexedContextMenuInfo(position)
    }
}
