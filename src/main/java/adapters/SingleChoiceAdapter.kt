package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.evvitia.roboform.R

/**
 * A list of choices shown as radio buttons, the selected position checked: title gives each
 * row's text, onItemClick is called with the item and position tapped (which also becomes the
 * selected one). A selected position outside the list checks none.
 */
class SingleChoiceAdapter<T>(
    private val title: (T, Int) -> String,
    private val onItemClick: (T, Int) -> Unit
) : RecyclerView.Adapter<SingleChoiceAdapter.ChoiceHolder>() {

    private val items = mutableListOf<T>()
    private var selectedPosition = -1

    fun setItems(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceHolder {
        val button = LayoutInflater.from(parent.context).inflate(R.layout.radiobutton_item, parent, false) as RadioButton
        return ChoiceHolder(button)
    }

    override fun onBindViewHolder(holder: ChoiceHolder, position: Int) {
        val item = items[position]
        holder.button.text = title(item, position)
        holder.button.isChecked = position == selectedPosition
        holder.button.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION) return@setOnClickListener
            setSelectedPosition(clicked)
            onItemClick(items[clicked], clicked)
        }
    }

    class ChoiceHolder(val button: RadioButton) : RecyclerView.ViewHolder(button)
}
