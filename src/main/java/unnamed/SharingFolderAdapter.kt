package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.sharing.data.SharedAccountRecipientInfo
import com.evvitia.roboform.sharing.viewmodel.SharingFolderViewModel

/**
 * The folder sharing screen's recipient list: one row per recipient (address and name). While the
 * user may manage the folder's shares, a tap hands the recipient to [onClick].
 */
class SharingFolderAdapter(
    private val context: Context,
    private val viewModel: SharingFolderViewModel,
    private val onClick: (SharedAccountRecipientInfo) -> Unit
) : RecyclerView.Adapter<SharingFolderAdapter.RecipientHolder>() {

    private val items = ArrayList<SharedAccountRecipientInfo>()
    private var canManage = false

    /** Shows [list] in place of the current rows; rows are tappable only when [manage]. */
    fun submitList(list: List<SharedAccountRecipientInfo>, manage: Boolean) {
        items.clear()
        items.addAll(list)
        canManage = manage
        notifyDataSetChanged()
    }

    class RecipientHolder(val row: LinearLayout, val email: TextView, val name: TextView) :
        RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientHolder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val email = TextView(context)
        val name = TextView(context)
        row.addView(email)
        row.addView(name)
        return RecipientHolder(row, email, name)
    }

    override fun onBindViewHolder(holder: RecipientHolder, position: Int) {
        val info = items[position]
        holder.email.text = info.recipientEmail
        holder.name.text = info.name
        // No taps while the view model is busy.
        holder.row.isEnabled = canManage && viewModel.statusLiveData.value != false
        holder.row.setOnClickListener { if (holder.row.isEnabled) onClick(info) }
    }

    override fun getItemCount(): Int = items.size
}
