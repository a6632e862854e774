package com.evvitia.roboform.uielements.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView

import androidx.recyclerview.widget.RecyclerView

import com.evvitia.roboform.R

class RecyclerSelectAdapter<T>(
    private val titleProvider: (T, Int) -> String,
    private val selectListener: (T, Int) -> Unit
): RecyclerView.Adapter<RecyclerSelectAdapter<T>.SelectItemViewHolder>() {

    private val items = mutableListOf<SelectItem>()

    inner class SelectItemViewHolder(view: View): RecyclerView.ViewHolder(view)

    inner class SelectItem(val item: T, var isSelected: Boolean)

    fun selectItem(index: Int) {
        items[index].isSelected = true
    }

    fun setItems(itemsList: List<T>) {
        items.clear()
        val transformedItems = itemsList.map { item -> SelectItem(item, false) }
        items.addAll(transformedItems)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectItemViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.v_checked_text_view, parent, false)
        val viewHolder = SelectItemViewHolder(view)
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val index = viewHolder.adapterPosition
                selectListener(items[index].item, index)
            }
        })
        return viewHolder
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: SelectItemViewHolder, position: Int) {
        val textView = holder.itemView.findViewById<CheckedTextView>(R.id.checkedTextView)
        textView.text = titleProvider(items[position].item, position)
        textView.isChecked = items[position].isSelected
    }
}
