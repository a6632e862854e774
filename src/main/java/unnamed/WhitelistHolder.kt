package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.settings.data.AdblockWhitelistEntry

/**
 * The ad-block allowlist rows of WhitelistFragment: each shows its domain, and a tap hands the
 * entry to onEntryClick.
 */
class WhitelistHolder(private val onEntryClick: (AdblockWhitelistEntry) -> Unit) :
    ListAdapter<AdblockWhitelistEntry, WhitelistHolder.EntryHolder>(EntryDiff) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntryHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v_list_item_adblock_whitelist, parent, false)
        return EntryHolder(view.findViewById(R.id.title))
    }

    override fun onBindViewHolder(holder: EntryHolder, position: Int) {
        val entry = getItem(position)
        holder.title.text = entry.domain
        holder.itemView.setOnClickListener { onEntryClick(entry) }
    }

    class EntryHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    /** Same entry: same id; same contents: equal entries. */
    private object EntryDiff : DiffUtil.ItemCallback<AdblockWhitelistEntry>() {
        override fun areItemsTheSame(oldItem: AdblockWhitelistEntry, newItem: AdblockWhitelistEntry) =
            oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AdblockWhitelistEntry, newItem: AdblockWhitelistEntry) = oldItem == newItem
    }
}
