package com.evvitia.roboform.settings.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R
import com.evvitia.roboform.license.purchase.data.RFProductDetails
import com.evvitia.roboform.util.setVisible
import unnamed.LayoutIds

/**
 * SelectSubscriptionDialog's list: one row per offered subscription (what it upgrades to; the
 * family plan with its member count) and an empty row after them. A tap hands the row's
 * subscription (null for the empty row) to onChosen.
 */
class SubscriptionsAdapter(private val onChosen: (RFProductDetails?) -> Unit) :
    RecyclerView.Adapter<SubscriptionsAdapter.RowHolder>() {

    private val items: MutableList<RFProductDetails?> = ArrayList()

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView? = view.findViewById(R.id.title)
        val subtitle: TextView? = view.findViewById(R.id.subtitle)
    }

    fun setItems(newItems: List<Any?>) {
        items.clear()
        newItems.forEach { items.add(it as RFProductDetails?) }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] == null) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        if (viewType == 1) {
            val spacer = View(parent.context)
            spacer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
            return RowHolder(spacer)
        }
        return RowHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.v_purchase_item, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.itemView.setOnClickListener { onChosen(item) }
        if (item == null) return
        val context = holder.itemView.context
        val family = item.type == RFProductDetails.Type.FAMILY
        holder.title?.text = context.getString(
            if (family) R.string.purchase_upgrade_to_family_account else R.string.purchase_upgrade_to_everywhere
        )
        // Rows are recycled, so the second line is set or hidden every time.
        holder.subtitle?.text = if (family) context.getString(R.string.up_to_five_members) else ""
        holder.subtitle?.setVisible(family)
    }
}
