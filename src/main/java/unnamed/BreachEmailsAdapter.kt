package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.breachmonitoring.data.RFEmailBreachesInfo

/**
 * The breach-monitoring screen's list of monitored emails (layout v_breach_mon_emails_list_item):
 * a row per email with its state, an alert mark for unresolved critical breaches, and the verify
 * action for an unverified address. items is refilled in place by the screen (BreachesLoadHandler);
 * a tap hands the row's entry and position to onClick, a long press opens the screen's context menu.
 */
class BreachEmailsAdapter(
    private val onClick: (RFEmailBreachesInfo, Int) -> Unit
) : RecyclerView.Adapter<BreachEmailsAdapter.Holder>() {

    val items: MutableList<RFEmailBreachesInfo?> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val email: TextView = view.findViewById(ViewIds2.breach_mon_email)
        val status: TextView = view.findViewById(ViewIds2.breach_mon_status)
        val verify: View = view.findViewById(ViewIds2.breach_mon_verify)
        val alert: View = view.findViewById(ViewIds2.breach_mon_alert)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(LayoutIds.v_breach_mon_emails_list_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val info = items[position] ?: return
        val context = holder.itemView.context
        val verified = info.breachEmail.statusVerified()
        holder.email.text = info.breachEmail.email
        val breaches = info.breaches
        holder.status.text = when {
            !verified -> ""
            breaches == null -> context.getString(StringResourceIds2.cm_Mobile_BreachMon_Scanning)
            breaches.isEmpty() -> context.getString(StringResourceIds2.cm_Mobile_BreachMon_NoBreachesFound)
            else -> "${context.getString(StringResourceIds2.cm_Mobile_BreachMon_CompromisedBreaches)}: ${breaches.size}"
        }
        holder.status.visibility = if (verified) View.VISIBLE else View.GONE
        holder.verify.visibility = if (verified) View.GONE else View.VISIBLE
        holder.alert.visibility = if (info.criticalNotResolvedBreaches.isNotEmpty()) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener { onClick(info, holder.adapterPosition) }
        // A long press reaches the list's showContextMenuForChild, which records the position.
        holder.itemView.isLongClickable = true
    }
}
