package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.passwordgenerator.PasswordEntry

/**
 * The rows of the password history sheet (PasswordGenerationHistoryDialog): one generated password
 * each (layout v_password_history_item); a tapped row is handed to onPick.
 */
class DelegatedAdapter(
    private val context: Context,
    private val items: List<PasswordEntry>,
    private val onPick: (PasswordEntry) -> Unit
) : RecyclerView.Adapter<DelegatedAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val passwordText: TextView = view.findViewById(R.id.passwordText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(context).inflate(R.layout.v_password_history_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val entry = items[position]
        holder.passwordText.text = entry.password
        holder.itemView.setOnClickListener { onPick(entry) }
    }

    override fun getItemCount(): Int = items.size
}
