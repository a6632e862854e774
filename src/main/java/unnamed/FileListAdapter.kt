package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.filesystem.fileitem.FileItem

/**
 * The login screen's list of file items (LoginFileFragment): follows [items] until [release]; a tap
 * opens the row's actions (favorite, edit, delete, open when given, share, move, copy), a long tap
 * goes to [onItemLongClick]. [onSelectionChanged] hears the position of the row last acted on.
 */
class FileListAdapter(
    private val context: Context,
    private val onFavoriteClick: (FileItem) -> Unit,
    private val onEditClick: (FileItem) -> Unit,
    private val onDeleteClick: (FileItem) -> Unit,
    private val onOpenClick: ((FileItem) -> Unit)?,
    private val onShareClick: (FileItem) -> Unit,
    private val onMoveClick: (FileItem) -> Unit,
    private val onCopyClick: (FileItem) -> Unit,
    private val items: LiveData<List<FileItem>>,
    private val onSelectionChanged: (Any?) -> Unit,
    private val onItemLongClick: (Any?) -> Unit,
) : RecyclerView.Adapter<FileListAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val subtitle: TextView = view.findViewById(android.R.id.text2)
    }

    private var list: List<FileItem> = items.value.orEmpty()

    private val observer = Observer<List<FileItem>> {
        list = it.orEmpty()
        notifyDataSetChanged()
    }

    init {
        items.observeForever(observer)
    }

    /** Stops following the items; the adapter is not used afterwards. */
    fun release() {
        items.removeObserver(observer)
    }

    override fun getItemCount(): Int = list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = list[position]
        holder.title.text = item.getBaseName().substringAfterLast('/')
        holder.subtitle.text = item.subtitle()
        holder.itemView.setOnClickListener { showActions(it, holder.bindingAdapterPosition) }
        holder.itemView.setOnLongClickListener {
            onItemLongClick(item)
            true
        }
    }

    private fun showActions(anchor: View, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val item = list[position]
        val popup = PopupMenu(context, anchor)
        val actions = mutableListOf<Pair<Int, (FileItem) -> Unit>>(
            R.string.menu_title_file_favorites_3 to onFavoriteClick,
            R.string.edit to onEditClick,
            R.string.delete to onDeleteClick,
        )
        onOpenClick?.let { actions.add(R.string.open to it) }
        actions.add(R.string.menu_share to onShareClick)
        actions.add(R.string.menu_title_file_move to onMoveClick)
        actions.add(R.string.action_copy to onCopyClick)
        actions.forEachIndexed { index, (title, _) -> popup.menu.add(0, index, index, title) }
        popup.setOnMenuItemClickListener {
            onSelectionChanged(position)
            actions[it.itemId].second(item)
            true
        }
        popup.show()
    }
}
