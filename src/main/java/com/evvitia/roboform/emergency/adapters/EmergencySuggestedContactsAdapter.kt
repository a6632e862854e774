/*
 * Shows suggested emergency contacts as rows with a title and a check box. The adapter inflates
 * the row layout and wraps it in the nested holder. The holder binds its two views through
 * ButterKnife in its constructor, then copies each item's title and checked state on every bind.
 * The click listener given at construction is handed to the base adapter.
 */
package com.evvitia.roboform.emergency.adapters

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.emergency.data.suggestedcontacts.EmergencySuggestedContactItem

class EmergencySuggestedContactsAdapter(context: Context,
                                        listener: RecyclerItemClickListener<EmergencySuggestedContactItem>) :
        BaseRecyclerAdapter<EmergencySuggestedContactItem>(context, listener) {

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        // Every holder comes from createBaseViewHolder, and the cast relies on that BaseViewHolder
        // being a RecyclerView.ViewHolder.
        return createBaseViewHolder(viewGroup, i) as RecyclerView.ViewHolder
    }

    override fun createBaseViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder<*> {
        val context = viewGroup.getContext()
        // attachToRoot is false because the RecyclerView adds the row to its parent itself.
        val view = LayoutInflater.from(context).inflate(R.layout.emergency_suggested_contact_item,
                viewGroup, false)
        return EmergencySuggestedContactViewHolder(context, view)
    }

    class EmergencySuggestedContactViewHolder(context: Context, itemView: View) :
            BaseViewHolder<EmergencySuggestedContactItem>(context, itemView) {

        // Nullable so that the view binding can clear them on unbind
        @BindView @JvmField var titleTextView: TextView? = null
        @BindView @JvmField var checkBox: CheckBox? = null

        init {
            ButterKnife.bind(this, itemView)
        }

        override fun bind(item: EmergencySuggestedContactItem,
                          listener: RecyclerItemClickListener<EmergencySuggestedContactItem>?, position: Int) {
            super.bind(item, listener, position)
            // If the row layout lacks the title or checkbox view, the field stays null and these
            // !! calls throw.
            titleTextView!!.text = item.title
            checkBox!!.isChecked = item.isChecked
        }
    }
}
