package com.evvitia.roboform.tools.passwordgenerator.ui

import android.view.View
import android.view.ViewGroup

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R

import kotlinx.android.synthetic.main.v_text_with_radio_button.view.*

class PickPasswordLengthAdapter(
        private val pickCallback: (PickPasswordLengthAdapter.PickPasswordLengthItem) -> Unit
) : BaseRecyclerAdapter<PickPasswordLengthAdapter.PickPasswordLengthItem>() {

    // One row per selectable length. isChecked marks the row whose radio button shows as selected.
    data class PickPasswordLengthItem(
            val value: Int,
            val isChecked: Boolean
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PickPasswordLengthViewHolder {
        val view = createDefaultView(parent, R.layout.v_text_with_radio_button)
        return PickPasswordLengthViewHolder(view)
    }

    inner class PickPasswordLengthViewHolder(viewItem: View) : BaseViewHolder<PickPasswordLengthItem>(viewItem) {
        override fun bind(item: PickPasswordLengthItem, listener: RecyclerItemClickListener<PickPasswordLengthItem>?, position: Int) {
            super.bind(item, listener, position)

            with(rootView) {
                textView.text = item.value.toString()
                radioButton.isChecked = item.isChecked
                // The click goes to pickCallback with the item bound here, not through the
                // listener passed to bind. Rebinding a recycled row replaces the handler, so it
                // always reports the row's current item.
                setOnClickListener { pickCallback.invoke(item) }
            }
        }
    }

}
