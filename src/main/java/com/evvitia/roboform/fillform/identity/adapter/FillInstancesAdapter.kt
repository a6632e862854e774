/*
 * Shows fill instances in a RecyclerView as a mix of plain-text group headers and selectable
 * instance rows. getItemViewType turns each item's type into view type 0 for GROUP_NAME and 1 for
 * anything else. onCreateViewHolder builds a matching holder for each view type, and the holders
 * fill in their views when bindItemClick is called. Headers show the identity name. Rows show an
 * icon, the instance name and description, and a checked radio state, and tapping a row passes its
 * item to clickCallback.
 */
package com.evvitia.roboform.fillform.identity.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.evvitia.lib_util.Tracer
import com.evvitia.lib_util.recyclerview.BaseRecyclerAdapter
import com.evvitia.lib_util.recyclerview.BaseViewHolder
import com.evvitia.lib_util.recyclerview.RecyclerItemClickListener
import com.evvitia.roboform.R
import com.evvitia.roboform.fillform.identity.item.FillInstanceItem
import com.evvitia.roboform.rffs.identity.IdentityHelper
import com.evvitia.roboform.util.dpToPixels
import com.evvitia.roboform.util.setTextAppearanceCompat

class FillInstancesAdapter(private val clickCallback: (FillInstanceItem) -> Unit) :
    BaseRecyclerAdapter<FillInstanceItem>() {

    companion object

    // 0 is a group header, 1 is a selectable instance
    override fun getItemViewType(position: Int): Int = when (items[position].type) {
        FillInstanceItem.Type.GROUP_NAME -> 0
        else -> 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        Tracer.logDebug("FillInstancesAdapter", "create view holder")

        val context = parent.context

        return if (viewType == 0) {
            val textView = TextView(context)
            with(textView) {

                setTextAppearanceCompat(R.style.AppTextView_14)
                // Adds 16dp of padding on all four sides, converted to pixels for the device
                // density.
                setPadding(dpToPixels(context, 16f), dpToPixels(context, 16f), dpToPixels(context, 16f), dpToPixels(context, 16f))
            }
            GroupNameItemViewHolder(textView)
        } else {
            val rootView = createDefaultView(parent, R.layout.v_fill_instance_item)
            InstanceItemViewHolder(rootView)
        }
    }

    /**
     * This holder is inner so that it can call the adapter's clickCallback; the header holder
     * below needs no adapter state and is a plain nested class.
     */
    inner class InstanceItemViewHolder(view: View) : BaseViewHolder<FillInstanceItem>(view) {
        override fun bindItemClick(item: FillInstanceItem, itemClickListener: RecyclerItemClickListener<FillInstanceItem>?, position: Int) {
            super.bindItemClick(item, itemClickListener, position)

            val rootView = itemView
            val iconImageView = rootView.findViewById<ImageView>(R.id.iconImageView)
            iconImageView.setImageResource(IdentityHelper.getIconRes(item.identity.type))

            val nameTextView = rootView.findViewById<TextView>(R.id.nameTextView)
            // instance is nullable, so a missing instance sets null text and leaves the name, and
            // the description below, blank.
            nameTextView.text = item.instance?.name

            val descriptionTextView = rootView.findViewById<TextView>(R.id.descriptionTextView)
            descriptionTextView.text = item.instance?.description

            val radioButton = rootView.findViewById<RadioButton>(R.id.radioButton)
            // The checked state is taken from item.isChecked on every bind, so a recycled row
            // always shows the state of the item now bound to it.
            radioButton.isChecked = item.isChecked

            // The listener is replaced on each bind, so a tap always reports the item currently
            // bound rather than one from an earlier use of this row.
            rootView.setOnClickListener {
                clickCallback(item)
            }

        }


    }

    class GroupNameItemViewHolder(view: View) : BaseViewHolder<FillInstanceItem>(view) {

        /**
         * The cast below depends on view type 0 always being created as a bare TextView in
         * onCreateViewHolder.
         */
        override fun bindItemClick(item: FillInstanceItem, itemClickListener: RecyclerItemClickListener<FillInstanceItem>?, position: Int) {
            super.bindItemClick(item, itemClickListener, position)
            (view as TextView).text = item.identity.name
        }
    }
}
