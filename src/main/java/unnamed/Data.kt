package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evvitia.roboform.R

/**
 * A plain list of texts (kind 1: the access timeouts under the add-contact screen's timeout field),
 * each row a v_dropdown_item; a tapped row's text goes to itemClickListener.
 */
class Data(val kind: Int) : BaseListAdapter() {

    var items: List<String> = emptyList()

    var itemClickListener: Callback4? = null

    fun notifyDataChanged() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v_dropdown_item, parent, false)
        return object : BaseViewHolder2(view) {}
    }

    override fun onBindViewHolder(holder: BaseViewHolder2, position: Int) {
        val text = items[position]
        holder.itemView.findViewById<TextView>(R.id.spinnerText).text = text
        holder.itemView.setOnClickListener { itemClickListener?.invoke(text) }
    }
}
