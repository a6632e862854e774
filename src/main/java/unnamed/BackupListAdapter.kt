package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import java.text.DateFormat
import java.util.Date

/**
 * The backups list (BackupsFragment): a row per backup (its time, a pin icon when it is kept, a
 * remove button) or, with several accounts, per account. A click on the row picks it, the remove
 * button removes its backup, and a long press on the pin icon tells what pinning does.
 */
class BackupListAdapter(
    private val onRemoveClick: (BackupItem) -> Unit,
    private val onBackupClick: (BackupItem) -> Unit,
    private val onItemLongClick: (BackupItem) -> Boolean,
) : ListAdapter<BackupItem, BackupListAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(ViewIds2.backup_title)
        val pin: ImageView = view.findViewById(ViewIds2.image_backup)
        val remove: ImageView = view.findViewById(ViewIds2.deleteIcon)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.v_backup, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.itemView.setOnClickListener { onBackupClick(item) }
        if (item is BackupAccountItem) {
            holder.title.text = item.account.title
            holder.pin.visibility = View.GONE
            holder.remove.visibility = View.GONE
            return
        }
        val backup = item.backup ?: return
        holder.title.text = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT,
            LocaleUtils2.getCurrentLocale())
            .format(Date(backup.timeSeconds * 1000L))
        // A manual backup is pinned: it is kept until it is unpinned or removed.
        holder.pin.visibility = View.VISIBLE
        holder.pin.setImageResource(if (backup.manual) DrawableResources.ic_pinned_on_24dp
            else DrawableResources.ic_pinned_off_24dp)
        holder.pin.setOnLongClickListener { onItemLongClick(item) }
        holder.remove.visibility = View.VISIBLE
        holder.remove.setOnClickListener { onRemoveClick(item) }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<BackupItem>() {
            override fun areItemsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem == newItem
            override fun areContentsTheSame(oldItem: BackupItem, newItem: BackupItem) = oldItem == newItem
        }
    }
}
