package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.sharing.data.GrantedFileInfo
import com.evvitia.roboform.sharing.viewmodel.SharingFileViewModel

/**
 * The file sharing screen's recipient list: one row per recipient with the address, its status and
 * a revoke button that hands the recipient to [onRevoke].
 */
class SharingFileAdapter(
    private val context: Context,
    private val viewModel: SharingFileViewModel,
    private val onRevoke: (GrantedFileInfo) -> Unit
) : RecyclerView.Adapter<SharingFileAdapter.RecipientHolder>() {

    private val items = ArrayList<GrantedFileInfo>()

    /** Shows [list] in place of the current rows. */
    fun submitList(list: List<GrantedFileInfo>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    class RecipientHolder(
        val row: LinearLayout,
        val email: TextView,
        val status: TextView,
        val action: Button
    ) : RecyclerView.ViewHolder(row)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecipientHolder {
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        val email = TextView(context)
        val status = TextView(context)
        val action = Button(context).apply { text = context.getString(StringResourceIds2.sharing_revoke) }
        row.addView(email)
        row.addView(status)
        row.addView(action)
        return RecipientHolder(row, email, status, action)
    }

    override fun onBindViewHolder(holder: RecipientHolder, position: Int) {
        val info = items[position]
        holder.email.text = info.recipientEmail
        holder.status.text = context.getString(info.statusResourceID)
        // The view model is disabled while a share or revoke runs.
        holder.action.isEnabled = viewModel.enabledLiveData.value != false
        holder.action.setOnClickListener { onRevoke(info) }
    }

    override fun getItemCount(): Int = items.size
}
