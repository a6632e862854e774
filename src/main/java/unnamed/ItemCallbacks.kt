package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.lib_util.data.CreditCardInfo

/**
 * Lists credit cards (the autofill carousel and the identity picker). A tap on a row hands the
 * card, its position and the row view to the listener.
 */
class ItemCallbacks(
    val context: Context,
    val listener: ItemActionListener,
    val mode: Int = 0,
) : RecyclerView.Adapter<ItemCallbacks.CardViewHolder>() {

    /** The shown items; setting it redraws the list. A null value shows nothing. */
    var carouselFiles: List<Any?>? = emptyList()
        set(value) {
            field = value ?: emptyList()
            notifyDataSetChanged()
        }

    class CardViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val textView = TextView(parent.context)
        textView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (16 * parent.resources.displayMetrics.density).toInt()
        textView.setPadding(padding, padding, padding, padding)
        return CardViewHolder(textView)
    }

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = carouselFiles?.getOrNull(position) ?: return
        holder.textView.text = if (item is CreditCardInfo) {
            // The last four digits tell cards of the same name apart.
            val digits = item.cardNumber.filter { it.isDigit() }
            if (digits.length >= 4) "${item.name}  •••• ${digits.takeLast(4)}" else item.name
        } else {
            item.toString()
        }
        holder.itemView.setOnClickListener { view ->
            val current = holder.bindingAdapterPosition
            val clicked = carouselFiles?.getOrNull(current) ?: return@setOnClickListener
            listener.onClick(clicked, current, holder.itemView, view)
        }
    }

    override fun getItemCount(): Int = carouselFiles?.size ?: 0
}
