/*
 * Shows password length choices as rows with a number and a radio button, and hands the tapped
 * row's item to pickCallback. The adapter keeps no selection of its own: each row's radio button
 * reflects the isChecked of its item, so the caller changes the marked row by supplying new items.
 */
package com.evvitia.roboform.tools.passwordgenerator.ui

import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R

class PickPasswordLengthAdapter(
        private val pickCallback: (PickPasswordLengthAdapter.PickPasswordLengthItem) -> Unit
) : BaseRecyclerAdapter<PickPasswordLengthAdapter.PickPasswordLengthItem>() {

    /**
     * Being a data class, two items with the same value and checked flag compare equal.
     */
    data class PickPasswordLengthItem(
            val value: Int,
            val isChecked: Boolean
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickPasswordLengthViewHolder {
        val view = createItemView(parent, R.layout.v_text_with_radio_button)
        return PickPasswordLengthViewHolder(view)
    }

    inner class PickPasswordLengthViewHolder(viewItem: View) : BaseViewHolder<PickPasswordLengthItem>(viewItem) {
        /**
         * All binding happens here, so the text, radio state and click handler are set again each
         * time a recycled row is bound to a new item.
         */
        override fun bindItemClick(item: PickPasswordLengthItem, listener: RecyclerItemClickListener<PickPasswordLengthItem>?, position: Int) {
            super.bindItemClick(item, listener, position)

            with(rootView) {
                findViewById<TextView>(R.id.textView).text = item.value.toString()
                findViewById<RadioButton>(R.id.radioButton).isChecked = item.isChecked
                // The click hands over the bound item as it was, so its isChecked is the state
                // before the tap.
                setOnClickListener { pickCallback.invoke(item) }
            }
        }
    }

}
